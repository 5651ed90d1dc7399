/*
 * Receives image-loader callbacks for a CropView; failure, cancel and start are only logged. On
 * completion it stores a private ARGB_8888 copy of the image as the view's source bitmap and
 * recycles the previous copy. It then sets cropRect to the largest rectangle with the bitmap's
 * aspect ratio that fits inside the view, centred, and redraws. If the view has no size yet, this
 * work waits for the view's next layout change and then runs again.
 */
package com.sollerix.coco.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.LogUtils;

class CropImageLoadListener implements ImageLoadingListener {
    final CropView cropView;

    CropImageLoadListener(CropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtils.log("====CropView.onLoadingFailed():" + "failReason=" + failReason + "==imageUri=" + imageUri + "");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtils.log("====CropView.onLoadingCancelled():imageUri=" + imageUri + "");
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtils.log("====CropView.onLoadingStarted()");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.log("====CropView.onLoadingComplete():imageUri=" + imageUri + "");
        // When the same bitmap object arrives again, as it does on the deferred call below, the
        // copy step is skipped.
        if (cropView.sourceBitmap != loadedImage) {
            // The old copy belongs to this view alone, so it is recycled here to free its pixels
            // immediately.
            if (cropView.sourceBitmap != null && !cropView.sourceBitmap.isRecycled()) {
                cropView.sourceBitmap.recycle();
                cropView.sourceBitmap = null;
            }
            // A private copy, so recycling it never touches the bitmap kept in the loader's
            // memory cache.
            cropView.sourceBitmap = loadedImage.copy(Bitmap.Config.ARGB_8888, false);
        }

        int cropViewWidth = cropView.getWidth();
        int cropViewHeight = cropView.getHeight();
        // Width and height are 0 until the view's first layout.
        if (cropViewWidth == 0 || cropViewHeight == 0) {
            // Captured in final locals so the anonymous listener can pass them back into this
            // method.
            final String uri = imageUri;
            final View target = view;
            final Bitmap image = cropView.sourceBitmap;
            cropView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // One-shot: the listener removes itself on its first call, so it never runs
                    // twice.
                    cropView.removeOnLayoutChangeListener(this);
                    // If another image replaced the source while this listener waited, the stale
                    // callback does nothing.
                    if (cropView.sourceBitmap == image) {
                        onLoadingComplete(uri, target, image);
                    }
                }
            });
            return;
        }
        // The view is laid out here; one without a size yet waits above for its layout.
        float cropViewRatio = cropViewWidth * 1.0f / cropViewHeight;
        int bitmapWidth = cropView.sourceBitmap.getWidth();
        int bitmapHeight = cropView.sourceBitmap.getHeight();
        float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;
        int newBitmapWidth = 0;
        int newBitmapHeight = 0;
        int newBitmapX = 0;
        int newBitmapY = 0;

        // Fit the bitmap inside the view keeping its aspect ratio, centred on the shorter side
        if (bitmapRatio >= cropViewRatio) {
            // Example: a 1000x500 bitmap (ratio 2.0) in a 400x400 view (ratio 1.0) takes this
            // branch. Width is 400, height is 500*400/1000 = 200, and y is (400-200)/2 = 100.
            newBitmapWidth = cropViewWidth;
            newBitmapHeight = (int) (bitmapHeight * cropViewWidth * 1.0f / bitmapWidth);
            newBitmapY = (cropViewHeight - newBitmapHeight) / 2;
        } else {
            // The bitmap is taller than the view: it fills the height and is centred across, so
            // 500x1000 in 400x400 gives width 200 and x 100.
            newBitmapHeight = cropViewHeight;
            newBitmapWidth = (int) (bitmapWidth * cropViewHeight * 1.0f / bitmapHeight);
            newBitmapX = (cropViewWidth - newBitmapWidth) / 2;
        }

        // cropRect is in view coordinates: it is sized first, then shifted by the centring offset.
        cropView.cropRect.set(0, 0, newBitmapWidth, newBitmapHeight);
        cropView.cropRect.offset(newBitmapX, newBitmapY);
        cropView.invalidate();
    }
}
