/** Stand-in for calrizo ad SDK: the suspend (floating) ad request: its position. */
package com.calrizo.ad;

import android.view.View;

import com.calrizo.biz.ad.base.BaseAdInfo;

public class SuspendAd {
    private final String posId;
    private final boolean isPst;

    public SuspendAd(String posId, boolean isPst) {
        this.posId = posId;
        this.isPst = isPst;
    }

    public String getPosId() {
        return posId;
    }

    public boolean getIsPst() {
        return isPst;
    }

    public void onAdClick(View view, BaseAdInfo adInfo, int type) {
    }

    public void onAdClose(BaseAdInfo adInfo) {
    }
}
