/** Stand-in for calrizo ad SDK: the BannerAd request. No ad server is part of this build: loadAd answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.bean.BannerAdInfo;

public class BannerAd {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 20001;

    private final Context context;
    private Listener listener;
    private boolean released;

    public BannerAd(Context context) {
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
        void onAdReceive(BannerAdInfo adInfo);

        void onAdExpose(BannerAdInfo adInfo);

        void onAdClick(BannerAdInfo adInfo);

        void onAdClose(BannerAdInfo adInfo);

        void onAdFailed(int code, String message);
    }
}
