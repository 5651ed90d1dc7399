/*
 * Universal Image Loader listener that puts a decoded bitmap into the ImageView fixed at
 * construction rather than into the view passed to the callback; start, failure and cancellation
 * leave that view unchanged.
 */
package com.sollerix.coco.schedule;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageViewLoadListener implements ImageLoadingListener
{
    final ImageView imageView;  // 该监听类要监听的ImageView。

    /**
     * 构造函数。
     *
     * @param imageView 该监听类要监听的ImageView。
     */
    ImageViewLoadListener(ImageView imageView)
    {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // A null bitmap leaves whatever image is already shown in place.
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
