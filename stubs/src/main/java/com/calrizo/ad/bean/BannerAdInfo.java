/** Stand-in for calrizo ad SDK: a received banner ad. */
package com.calrizo.ad.bean;

import com.calrizo.biz.ad.base.BaseAdInfo;
import com.calrizo.internal.ad.view.AdView;
import com.calrizo.internal.data.AdInfoData;

public class BannerAdInfo extends BaseAdInfo {
    private final AdView adView;

    public BannerAdInfo(AdInfoData adInfoData, AdView adView) {
        super(adInfoData);
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }

    /** Marks the banner shown in its view. */
    public void render() {
        setHasShow(true);
    }

    @Override
    protected String getAdType() {
        return "banner";
    }
}
