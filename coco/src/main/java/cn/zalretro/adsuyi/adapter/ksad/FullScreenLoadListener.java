package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.List;

/**
 * Load result of FullScreenVodAdLoader: the first ad is kept by the loader and reported as received; an error or an
 * empty answer is reported as a failure.
 */
class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    final FullScreenVodAdLoader loader;

    FullScreenLoadListener(FullScreenVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.fullScreenAd = adList.get(0);
        loader.callSuccess();
    }
}
