/** Stand-in for calrizo ad SDK: the NativeExpressAd request. No ad server is part of this build: loadAd answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.entity.AdSize;

import java.util.List;

import com.calrizo.ad.bean.NativeExpressAdInfo;

public class NativeExpressAd {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 20001;

    private final Context context;
    private Listener listener;
    private boolean released;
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
        this.context = context;
        this.adSize = adSize;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onAdFailed(ERROR_NO_AD, "no ad");
                }
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
    }

    public interface Listener {
        void onAdReceive(List<NativeExpressAdInfo> adInfos);

        void onAdExpose(NativeExpressAdInfo adInfo);

        void onAdClick(NativeExpressAdInfo adInfo);

        void onAdClose(NativeExpressAdInfo adInfo);

        void onAdFailed(int code, String message);
    }
}
