/*
 * Reports background image loads started by ImageLoader to Umeng analytics. Completed and failed
 * loads each send an event carrying the image URI, prefixed with Completed or Failed. Start and
 * cancel are ignored, and the context is held only to send those events.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

class ImageLoadEventListener implements ImageLoadingListener {
    final Context context;


    ImageLoadEventListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        MobclickAgent.onEvent(context, "640_ImageLoaderUtils", "Completed: " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        MobclickAgent.onEvent(context, "640_ImageLoaderUtils", "Failed: " + imageUri);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
