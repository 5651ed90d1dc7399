package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Splash events: shown is an exposure, the end of the show a close, a skip is reported as such and
 * a show error as a failure.
 */
class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdLoader loader;

    SplashInteractionListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdShowStart() {
        loader.callExpose();
    }

    @Override
    public void onAdShowEnd() {
        loader.callClose();
    }

    @Override
    public void onAdShowError(int code, String extra) {
        loader.callFailed(code, extra);
    }

    @Override
    public void onSkippedAd() {
        loader.callSkip();
    }
}
