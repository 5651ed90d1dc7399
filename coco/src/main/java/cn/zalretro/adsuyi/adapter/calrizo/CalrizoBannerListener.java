package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.BannerAd;
import com.calrizo.ad.bean.BannerAdInfo;


/**
 * Events of the calrizo BannerAd request, passed on to BannerAdLoader's caller.
 */
class CalrizoBannerListener implements BannerAd.Listener {
    final BannerAdLoader loader;

    CalrizoBannerListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(BannerAdInfo adInfo) {
        loader.bannerAdInfo = adInfo;
        loader.callSuccess();
    }

    @Override
    public void onAdExpose(BannerAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(BannerAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(BannerAdInfo adInfo) {
        loader.callClose();
    }

    @Override
    public void onAdFailed(int code, String message) {
        loader.callFailed(code, message);
    }
}
