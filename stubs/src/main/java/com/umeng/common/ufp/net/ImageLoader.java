/** Stand-in for Umeng common (ufp): loads an image from its URL into an ImageView off the main thread, reporting start and end to the callback. */
package com.umeng.common.ufp.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    public static void loadImage(final Context context, final ImageView view, final String url, boolean cache,
                                 final LoadCallback callback) {
        if (callback != null) {
            callback.onImageLoadStart(url);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                final Drawable drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null && view != null) {
                            view.setImageDrawable(drawable);
                        }
                        if (callback != null) {
                            callback.onImageLoaded(url, drawable);
                        }
                    }
                });
            }
        }, "ufp-image").start();
    }

    public interface LoadCallback {
        void onImageLoadStart(String url);

        void onImageLoaded(String url, Drawable drawable);
    }
}
