/** Stand-in for calrizo ad SDK: the NativeAd request. No ad server is part of this build: loadAd answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import com.calrizo.ad.bean.NativeAdInfo;

public class NativeAd {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 20001;

    private final Context context;
    private Listener listener;
    private boolean released;
    private boolean mute;
    private boolean useExoPlayer;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUseExoPlayer(boolean useExoPlayer) {
        this.useExoPlayer = useExoPlayer;
    }

    public NativeAd(Context context) {
        this.context = context;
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
        void onAdReceive(List<NativeAdInfo> adInfos);

        void onAdExpose(NativeAdInfo adInfo);

        void onAdClick(NativeAdInfo adInfo);

        void onAdClose(NativeAdInfo adInfo);

        void onAdFailed(int code, String message);
    }
}
