package cn.zalretro.adsuyi.adapter.gdt.activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT interstitial shown in InterstitialActivity: the activity finishes when the ad closes or
 * cannot be shown.
 */
class InterstitialActionListener implements UnifiedInterstitialADListener {
    final InterstitialActivity activity;

    InterstitialActionListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onNoAD(AdError error) {
        activity.finish();
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
        activity.finish();
    }
}
