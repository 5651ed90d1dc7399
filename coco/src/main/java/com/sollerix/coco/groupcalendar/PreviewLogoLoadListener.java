/*
 * Image-loader callback for the group logo on the preview screen. Only completion is handled;
 * start, failure and cancel leave the view as it is.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

class PreviewLogoLoadListener implements ImageLoadingListener {
    final GroupPreviewDetailActivity activity;
    final float density;

    PreviewLogoLoadListener(GroupPreviewDetailActivity activity, float density) {
        this.activity = activity;
        this.density = density;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        // The bitmap is used only while logoView exists and the bitmap is not recycled. It is cut
        // to a circle 100 dp square, e.g. 300 by 300 pixels at density 3, with the image URI plus
        // _calendar_logo as the second argument.
        if (activity.logoView != null && !bitmap.isRecycled()) {
            bitmap = BitmapUtils.makeCircleBitmap(bitmap, arg0 + "_calendar_logo", (int) (100 * density), (int) (100 * density));
            activity.logoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }
}
