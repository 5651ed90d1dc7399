package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Interstitial events of an ad shown directly: click, exposure and close go to the caller.
 */
class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    final InterstitialAdLoader loader;

    InterstitialInteractionListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdShow() {
        loader.callExpose();
    }

    @Override
    public void onAdClosed() {
        loader.callClose();
    }
}
