package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * Load result of InnerNoticeAdLoader: the first ad is kept by the loader and reported as received; an error or an
 * empty answer is reported as a failure.
 */
class InnerNoticeLoadListener implements KsLoadManager.NativeAdListener {
    final InnerNoticeAdLoader loader;

    InnerNoticeLoadListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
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
        loader.callSuccess();
    }
}
