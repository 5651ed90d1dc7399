/*
 * Image-loader listener that turns a loaded creator image into a circular logo 50
 * density-independent pixels wide and sets it on the given ImageView. The start, failure and
 * cancel events are left empty.
 */
package com.sollerix.coco.schedule;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

class ImageLoadListener implements ImageLoadingListener {
    final FollowSchedulePreviewActivity activity;
    final ImageView imageView;

    ImageLoadListener(FollowSchedulePreviewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the view's current image unchanged.
        if (loadedImage == null) {
            return;
        }
        // Size scales with screen density: density 3.0 gives 150 by 150 pixels. The key passed
        // along is the image URI with "_calendar_logo" appended.
        Bitmap logoBitmap = BitmapUtils.makeCircleBitmap(loadedImage, imageUri + "_calendar_logo",
                (int) (50 * activity.density), (int) (50 * activity.density));
        imageView.setImageBitmap(logoBitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
