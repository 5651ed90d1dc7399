/** Stand-in for calrizo ad SDK: the NativeExpressAd request. Its load answers "no ad" (NoAdRequest). */
package com.calrizo.ad;

import android.content.Context;

import com.calrizo.ad.entity.AdSize;

import java.util.List;

import com.calrizo.ad.bean.NativeExpressAdInfo;

public class NativeExpressAd extends NoAdRequest<NativeExpressAd.Listener> {
    private final AdSize adSize;
    private boolean mute;
    private boolean useExoPlayer;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUseExoPlayer(boolean useExoPlayer) {
        this.useExoPlayer = useExoPlayer;
    }

    public NativeExpressAd(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd(String posId, int count) {
        answerNoAd();
    }

    public interface Listener extends FailListener {
        void onAdReceive(List<NativeExpressAdInfo> adInfos);

        void onAdExpose(NativeExpressAdInfo adInfo);

        void onAdClick(NativeExpressAdInfo adInfo);

        void onAdClose(NativeExpressAdInfo adInfo);
    }
}
