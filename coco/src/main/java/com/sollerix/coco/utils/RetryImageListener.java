package com.sollerix.coco.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;

/**
 * Network load of the account logo after a cache miss: the bitmap is kept in the disk cache under
 * the url plus "_account_logo", where loadLogo looks first next time, and handed to the callback.
 * A failed or cancelled load hands over null.
 */
class RetryImageListener implements ImageLoadingListener {
    final AccountUtils.LogoCallback callback;

    RetryImageListener(AccountUtils.LogoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (callback != null)
            callback.onLogoLoaded(null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            try {
                ImageLoader.getInstance().getDiskCache().save(imageUri + "_account_logo", loadedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (callback != null)
            callback.onLogoLoaded(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (callback != null)
            callback.onLogoLoaded(null);
    }
}
