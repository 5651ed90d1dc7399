/*
 * Image-loader callback for the group logo. When loading completes with a bitmap, it crops the
 * bitmap to a circle through BitmapUtils and shows the result in the activity's logoView. The
 * start, failure and cancel callbacks are empty, so a failed or cancelled load leaves the logo
 * view as it was.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

 class LogoLoadListener implements ImageLoadingListener {
     final GroupDetailActivity activity;
     final float size;
     LogoLoadListener(GroupDetailActivity activity,float size){
         this.activity=activity;
         this.size=size;
     }
    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1,
            FailReason arg2) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg1,
            Bitmap loadedImage) {
        // The loader can report completion with a null bitmap; in that case logoView is left
        // untouched.
        if (loadedImage != null) {
            // Cuts a circle of size*100 px per side, e.g. size 0.5 gives 50x50; the cache key is the URI
            // plus a suffix.
            Bitmap newBitmap = BitmapUtils.makeCircleBitmap(loadedImage,
                    imageUri + "_calendar_logo", (int) (size * 100),
                    (int) (size * 100));
            activity.logoView.setImageBitmap(newBitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }
}
