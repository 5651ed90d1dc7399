package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Blur.loadBlurred's last step: loads the original picture, blurs it (radius 70) and caches the
 * blurred copy, off the main thread. State 0 when a blurred picture is delivered, 1 when not.
 * With originalStandsIn (BlurFallbackTask), the original stands for the blur when none is made,
 * and the state says whether the original was loaded.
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
    final boolean originalStandsIn;

    BlurLoadTask(BlurCallback callback, Context ctx, int screenWidth, int screenHeight, ImageLoader imageLoader,
            String imageUri, DiskCache cache, String blurredUri) {
        this(callback, ctx, screenWidth, screenHeight, imageLoader, imageUri, cache, blurredUri, false);
    }

    BlurLoadTask(BlurCallback callback, Context ctx, int screenWidth, int screenHeight, ImageLoader imageLoader,
            String imageUri, DiskCache cache, String blurredUri, boolean originalStandsIn) {
        this.callback = callback;
        this.ctx = ctx;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.imageLoader = imageLoader;
        this.imageUri = imageUri;
        this.cache = cache;
        this.blurredUri = blurredUri;
        this.originalStandsIn = originalStandsIn;
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        Bitmap oriBmp = null, blurredBmp = null;
        try {
            oriBmp = imageLoader.loadImageSync(imageUri);
            if (oriBmp != null) {
                blurredBmp = Blur.blurBitmap(ctx, oriBmp, 70);
                if (blurredBmp == null && originalStandsIn) {
                    blurredBmp = oriBmp;
                } else {
                    Blur.saveToCache(cache, blurredUri, blurredBmp);
                }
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
            callback.onBlurLoaded(result[0], result[1], result[originalStandsIn ? 0 : 1] != null ? 0 : 1);
        }
    }
}
