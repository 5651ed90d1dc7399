/*
 * Callbacks LargeGallery fires when loading starts, finishes building pages, or yields nothing to
 * show.
 */
package com.umeng.newxp.view.largeimage;

/**
 * <b>image load listener</b>
 */
public interface LoadListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadEmpty();
}
