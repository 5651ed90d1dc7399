/*
 * Returns a cached image as a bitmap without waiting on the network. On a disk-cache miss it
 * starts an asynchronous load through the shared Universal Image Loader and returns null. A hit is
 * decoded as drawn for 320 dpi and scaled to the screen, so a 100-pixel-wide file becomes 150
 * pixels at 480 dpi.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageLoader {
    public static Bitmap loadCachedBitmap(Context context, String imageUrl) {
        com.nostra13.universalimageloader.core.ImageLoader instance = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        File file = instance.getDiskCache().get(imageUrl);
        if (file == null || (!file.exists())) {
            instance.loadImage(imageUrl, new ImageLoadEventListener(context));
            return null;
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDensity = 320;
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                // decodeFile gives null rather than throwing when the file cannot be decoded.
                return BitmapFactory.decodeFile(file.getPath(), options);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
