/** Stand-in for calrizo ad SDK: a received native (self-rendered) ad. */
package com.calrizo.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.biz.ad.base.BaseAdInfo;
import com.calrizo.internal.data.AdInfoData;

public class NativeAdInfo extends BaseAdInfo {

    public NativeAdInfo(AdInfoData adInfoData) {
        super(adInfoData);
    }

    public String getTitle() {
        return getAdData() == null ? "" : getAdData().getTitle();
    }

    public String getDesc() {
        return getAdData() == null ? "" : getAdData().getDesc();
    }

    public String getImageUrl() {
        return getAdData() == null || getAdData().getImageUrl() == null ? "" : getAdData().getImageUrl();
    }

    /** Binds the ad to the app's container; the given views take its clicks. */
    public void registerView(ViewGroup container, View... clickViews) {
        if (getAdData() != null) {
            getAdData().readyTouch(container);
        }
        setHasShow(true);
    }

    @Override
    protected String getAdType() {
        return "native";
    }
}
