/** Stand-in for calrizo ad SDK: the BannerAd request. Its load answers "no ad" (NoAdRequest). */
package com.calrizo.ad;

import android.content.Context;

import com.calrizo.ad.bean.BannerAdInfo;

public class BannerAd extends NoAdRequest<BannerAd.Listener> {

    public BannerAd(Context context) {
        super(context);
    }

    public void loadAd(String posId) {
        answerNoAd();
    }

    public interface Listener extends FailListener {
        void onAdReceive(BannerAdInfo adInfo);

        void onAdExpose(BannerAdInfo adInfo);

        void onAdClick(BannerAdInfo adInfo);

        void onAdClose(BannerAdInfo adInfo);
    }
}
