/** Stand-in for ADSuyi ad-mediation SDK: base of the ad request objects. No ad network is part of this build, so every request answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package cn.zalretro.adsuyi.core.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class BaseAd<T extends ADSuyiAdListener> implements ADSuyiAd {
    /** Error code reported when no ad is available. */
    public static final int ERROR_NO_AD = -20002;

    private Activity activity;
    private Fragment fragment;
    private T listener;
    private ADSuyiExtraParams localExtraParams;
    private boolean mute = true;
    private boolean released;

    public BaseAd(Activity activity) {
        this.activity = activity;
    }

    public BaseAd(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment == null ? null : fragment.getActivity();
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public T getListener() {
        return listener;
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    public boolean isMute() {
        return mute;
    }

    public void loadAd(String posId) {
        loadAd(posId, 1);
    }

    /** Asks for ads; the answer is always "no ad", reported through onAdFailed unless released first. */
    public void loadAd(String posId, int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad"));
                }
            }
        });
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        listener = null;
        activity = null;
        fragment = null;
    }
}
