package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Blur.loadBlurred's last step: loads the original picture, blurs it (radius 70) and caches the
 * blurred copy, off the main thread. State 0 when a blurred picture is delivered, 1 when not.
 */
class BlurLoadTask extends AsyncTask<String, Void, Bitmap[]> {
    final BlurCallback callback;
    final Context ctx;
    final int screenWidth;
    final int screenHeight;
    final ImageLoader imageLoader;
    final String imageUri;
    final DiskCache cache;
    final String blurredUri;

    BlurLoadTask(BlurCallback callback, Context ctx, int screenWidth, int screenHeight, ImageLoader imageLoader,
            String imageUri, DiskCache cache, String blurredUri) {
        this.callback = callback;
        this.ctx = ctx;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.imageLoader = imageLoader;
        this.imageUri = imageUri;
        this.cache = cache;
        this.blurredUri = blurredUri;
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        Bitmap oriBmp = null, blurredBmp = null;
        try {
            oriBmp = imageLoader.loadImageSync(imageUri);
            if (oriBmp != null) {
                blurredBmp = Blur.blurBitmap(ctx, oriBmp, 70);
                Blur.saveToCache(cache, blurredUri, blurredBmp);
            }
            oriBmp = Blur.scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
            blurredBmp = Blur.scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
        } catch (OutOfMemoryError e) {
        }
        return new Bitmap[] { oriBmp, blurredBmp };
    }

    @Override
    protected void onPostExecute(Bitmap[] result) {
        if (callback != null) {
            callback.onBlurLoaded(result[0], result[1], result[1] != null ? 0 : 1);
        }
    }
}
