package cn.zalretro.adsuyi.adapter.ksad.activity;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Interstitial shown in InterstitialActivity: when it closes, the close listener is told and the
 * activity finishes.
 */
class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    final InterstitialActivity activity;

    InterstitialInteractionListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
        if (activity.adCloseListener != null) {
            activity.adCloseListener.onAdClosed();
        }
        activity.finish();
    }
}
