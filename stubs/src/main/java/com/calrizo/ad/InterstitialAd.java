/** Stand-in for calrizo ad SDK: the InterstitialAd request. Its load answers "no ad" (NoAdRequest). */
package com.calrizo.ad;

import android.content.Context;

import com.calrizo.ad.bean.InterstitialAdInfo;

public class InterstitialAd extends NoAdRequest<InterstitialAd.Listener> {
    private boolean mute;
    private boolean sensorDisable;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public InterstitialAd(Context context) {
        super(context);
    }

    public void loadAd(String posId) {
        answerNoAd();
    }

    public interface Listener extends FailListener {
        void onAdReceive(InterstitialAdInfo adInfo);

        void onAdExpose(InterstitialAdInfo adInfo);

        void onAdClick(InterstitialAdInfo adInfo);

        void onAdClose(InterstitialAdInfo adInfo);
    }
}
