/*
 * Holds the optional settings a LargeGallery reads: the page-changed listener it calls for page 0
 * and on every later page change, the parent view passed as container in that first call, and a
 * bind listener. setBindListener returns this so calls can be chained; the other setters return
 * nothing.
 */
package com.umeng.newxp.view.largeimage;

import android.view.View;

import com.umeng.newxp.controller.XpListenersCenter;
import com.umeng.newxp.view.ViewConfig;

/**
 * <b>Control the appearance and behavior of a <code>LargeGallery</code>.
 */
public class LargeGalleryConfig implements ViewConfig {

    private View parent;
    private XpListenersCenter.onPageChangedListener pageChangedListener;
    private XpListenersCenter.LargeGalleryBindListener bindListener;

    public LargeGalleryConfig setBindListener(XpListenersCenter.LargeGalleryBindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    /**
     * @return the bindListener
     */
    public XpListenersCenter.LargeGalleryBindListener getBindListener() {
        return bindListener;
    }

    public XpListenersCenter.onPageChangedListener getPageChangedListener() {
        return pageChangedListener;
    }

    /**
     * Set the {@link XpListenersCenter.onPageChangedListener} to react on the
     * swipe event.
     */
    public void setPageChangedListener(XpListenersCenter.onPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    /**
     * LargeGallery passes this view as the container when it reports page 0.
     */
    public View getParent() {
        return parent;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }
}
