/** Stand-in for calrizo ad SDK: one ad's content as the ad server sent it. */
package com.calrizo.internal.model;

import android.view.ViewGroup;

public class AdData {
    private final String title;
    private final String desc;
    private final String imageUrl;
    private final String adTarget;
    private final String adm;
    private final boolean downloadApp;
    private final int posType;
    private final double bidPrice;
    private ViewGroup touchContainer;

    public AdData(String title, String desc, String imageUrl, String adTarget, String adm, boolean downloadApp,
                  int posType, double bidPrice) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.adTarget = adTarget;
        this.adm = adm;
        this.downloadApp = downloadApp;
        this.posType = posType;
        this.bidPrice = bidPrice;
    }

    /** Remembers the container that takes the ad's touches. */
    public void readyTouch(ViewGroup container) {
        this.touchContainer = container;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdTarget() {
        return adTarget;
    }

    public String getAdm() {
        return adm;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }

    public int getPosType() {
        return posType;
    }

    public double getBidPrice() {
        return bidPrice;
    }
}
