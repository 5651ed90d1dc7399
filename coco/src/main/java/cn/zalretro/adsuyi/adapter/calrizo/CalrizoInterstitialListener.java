package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.bean.InterstitialAdInfo;


/**
 * Events of the calrizo InterstitialAd request, passed on to InterstitialAdLoader's caller.
 */
class CalrizoInterstitialListener implements InterstitialAd.Listener {
    final InterstitialAdLoader loader;

    CalrizoInterstitialListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(InterstitialAdInfo adInfo) {
        loader.interstitialAdInfo = adInfo;
        loader.callSuccess();
    }

    @Override
    public void onAdExpose(InterstitialAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(InterstitialAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(InterstitialAdInfo adInfo) {
        loader.callClose();
        loader.releaseAutoClose();
    }

    @Override
    public void onAdFailed(int code, String message) {
        loader.callFailed(code, message);
    }
}
