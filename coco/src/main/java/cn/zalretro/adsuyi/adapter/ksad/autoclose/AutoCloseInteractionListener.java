package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Interstitial shown in KsInterstitialActivity: a click leaves a close pending (done on return
 * when no countdown could be attached); the ad closing closes the activity.
 */
class AutoCloseInteractionListener implements KsInterstitialAd.AdInteractionListener {
    final KsInterstitialActivity activity;

    AutoCloseInteractionListener(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        activity.pendingClose = true;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
        activity.closeAd();
    }
}
