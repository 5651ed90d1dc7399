/** Stand-in for calrizo ad SDK: the InterstitialAd request. No ad server is part of this build: loadAd answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.bean.InterstitialAdInfo;

public class InterstitialAd {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 20001;

    private final Context context;
    private Listener listener;
    private boolean released;
    private boolean mute;
    private boolean sensorDisable;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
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
        void onAdReceive(InterstitialAdInfo adInfo);

        void onAdExpose(InterstitialAdInfo adInfo);

        void onAdClick(InterstitialAdInfo adInfo);

        void onAdClose(InterstitialAdInfo adInfo);

        void onAdFailed(int code, String message);
    }
}
