/** Stand-in for Umeng newxp promotion SDK: loads images from their URLs into ImageViews at a given size, with pause and cache controls. */
package com.umeng.newxp.view.handler.ewall.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.umeng.common.ufp.net.ImageLoader;

public class ImageFetcher {
    private final Context context;
    private int imageSize;
    private boolean paused;
    private boolean pauseWork;
    private ImageCacheParams cacheParams;

    public ImageFetcher(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
        this.cacheParams = cacheParams;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPauseWork(boolean pauseWork) {
        this.pauseWork = pauseWork;
    }

    /** Loads the image unless loading is paused. */
    public void loadImage(String url, ImageView view) {
        if (paused || pauseWork || url == null) {
            return;
        }
        ImageLoader.loadImage(context, view, url, true, null);
    }

    public void flushCache() {
    }

    public void closeCache() {
        cacheParams = null;
    }
}
