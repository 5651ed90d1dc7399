package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.widget.BannerAdWrapper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * Load result of BannerAdLoader: the first native ad is wrapped as a banner of the requested size
 * and reported as received; an error or an empty answer is reported as a failure.
 */
class BannerLoadListener implements KsLoadManager.NativeAdListener {
    final BannerAdLoader loader;
    private final int adWidth;
    private final int adHeight;

    BannerLoadListener(BannerAdLoader loader, int adWidth, int adHeight) {
        this.loader = loader;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.nativeAd = adList.get(0);
        loader.adWrapper = new BannerAdWrapper(loader.getADSSPAd().getActivity(), loader.nativeAd, adWidth, adHeight);
        loader.callSuccess();
    }
}
