package cn.zalretro.adsuyi.adapter.ksad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Load result of a template (feed) request: each ad becomes one express info that renders the
 * ad's feed view into the container, muted when the request asked for it.
 */
class NativeExpressLoadListener implements KsLoadManager.FeedAdListener {
    final NativeAdLoader loader;

    NativeExpressLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList == null || adList.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        List<ADNativeExpressInfo<KsFeedAd>> infos = new ArrayList<>();
        for (final KsFeedAd ad : adList) {
            if (ad == null) {
                continue;
            }
            ad.setVideoSoundEnable(!loader.mute);
            infos.add(new ADNativeExpressInfo<KsFeedAd>(ad) {
                @Override
                public void adapterRender(ViewGroup container) {
                    View view = ad.getFeedView(container.getContext());
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            });
        }
        loader.callSuccess(infos);
    }
}
