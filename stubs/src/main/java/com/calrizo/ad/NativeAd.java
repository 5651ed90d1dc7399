/** Stand-in for calrizo ad SDK: the NativeAd request. Its load answers "no ad" (NoAdRequest). */
package com.calrizo.ad;

import android.content.Context;

import java.util.List;

import com.calrizo.ad.bean.NativeAdInfo;

public class NativeAd extends NoAdRequest<NativeAd.Listener> {
    private boolean mute;
    private boolean useExoPlayer;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUseExoPlayer(boolean useExoPlayer) {
        this.useExoPlayer = useExoPlayer;
    }

    public NativeAd(Context context) {
        super(context);
    }

    public void loadAd(String posId, int count) {
        answerNoAd();
    }

    public interface Listener extends FailListener {
        void onAdReceive(List<NativeAdInfo> adInfos);

        void onAdExpose(NativeAdInfo adInfo);

        void onAdClick(NativeAdInfo adInfo);

        void onAdClose(NativeAdInfo adInfo);
    }
}
