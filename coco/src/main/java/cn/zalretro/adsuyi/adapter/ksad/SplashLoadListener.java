package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Load result of SplashAdLoader: the first ad is kept by the loader and reported as received; an error or an
 * empty answer is reported as a failure.
 */
class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    final SplashAdLoader loader;

    SplashLoadListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd == null) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.splashAd = splashScreenAd;
        loader.callSuccess();
    }
}
