/** Stand-in for calrizo ad SDK: the suspend (floating) ad request: its position and what happens on click and close. */
package com.calrizo.ad;

import android.view.View;

import com.calrizo.biz.ad.base.BaseAdInfo;

public class SuspendAd {
    private final String posId;
    private final boolean isPst;
    private Listener listener;

    public SuspendAd(String posId, boolean isPst) {
        this.posId = posId;
        this.isPst = isPst;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    public boolean getIsPst() {
        return isPst;
    }

    public void onAdClick(View view, BaseAdInfo adInfo, int type) {
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    public void onAdClose(BaseAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    public interface Listener {
        void onAdClick(BaseAdInfo adInfo);

        void onAdClose(BaseAdInfo adInfo);
    }
}
