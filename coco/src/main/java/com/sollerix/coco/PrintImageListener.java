/*
 * Receives the print image load result from the image loader. Failure and cancel both close the
 * owner's progress dialog and show a long network-error toast. Completion closes it and hands the
 * bitmap to goPrintView.
 */
package com.sollerix.coco;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PrintImageListener implements ImageLoadingListener {

    final PrintImageTask task;
    final String url;

    PrintImageListener(PrintImageTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        task.owner.progressDialog.dismiss();
        Toast.makeText(task.context, "加载失败，请检查网络", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Toast.makeText(task.context, "加载失败，请检查网络", Toast.LENGTH_LONG).show();
        task.owner.progressDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // goPrintView gets the URL passed in the constructor, the same one given to loadImage,
        // rather than imageUri.
        task.owner.progressDialog.dismiss();
        task.owner.goPrintView(url, loadedImage);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
