package com.sollerix.coco.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Blur.loadBlurredOrDefault's load when the original is not cached: BlurLoadTask, but without a blur
 * the original stands for both pictures (state 0); when the picture cannot be loaded the callback
 * gets nulls and state 1.
 */
class BlurFallbackTask extends BlurLoadTask {
    BlurFallbackTask(BlurCallback callback, Context ctx, int screenWidth, int screenHeight, ImageLoader imageLoader,
            String imageUri, DiskCache cache, String blurredUri) {
        super(callback, ctx, screenWidth, screenHeight, imageLoader, imageUri, cache, blurredUri, true);
    }
}
