/** Stand-in for calrizo ad SDK: a received template (express) native ad. */
package com.calrizo.ad.bean;

import com.calrizo.biz.ad.base.BaseAdInfo;
import com.calrizo.internal.ad.view.AdView;
import com.calrizo.internal.data.AdInfoData;

public class NativeExpressAdInfo extends BaseAdInfo {
    private final AdView adView;

    public NativeExpressAdInfo(AdInfoData adInfoData, AdView adView) {
        super(adInfoData);
        this.adView = adView;
    }

    public AdView getNativeExpressAdView() {
        return adView;
    }

    public void render() {
        setHasShow(true);
    }

    @Override
    protected String getAdType() {
        return "express";
    }
}
