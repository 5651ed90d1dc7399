/** Stand-in for calrizo ad SDK: a received interstitial ad. */
package com.calrizo.ad.bean;

import android.content.Context;

import com.calrizo.biz.ad.base.BaseAdInfo;
import com.calrizo.internal.data.AdInfoData;

public class InterstitialAdInfo extends BaseAdInfo {

    public InterstitialAdInfo(AdInfoData adInfoData) {
        super(adInfoData);
    }

    /** Marks the interstitial shown. */
    public void showInterstitial(Context context) {
        setHasShow(true);
    }

    @Override
    protected String getAdType() {
        return "interstitial";
    }
}
