package cn.zalretro.adsuyi.adapter.ksad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADDrawVodInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Load result of a draw-video request: each ad becomes one draw info that renders the ad's view
 * into the container.
 */
class DrawVodLoadListener implements KsLoadManager.DrawAdListener {
    final DrawVodAdLoader loader;
    final ADExtraData data;

    DrawVodLoadListener(DrawVodAdLoader loader, ADExtraData data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> adList) {
        if (adList == null || adList.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        List<ADDrawVodInfo<KsDrawAd>> infos = new ArrayList<>();
        for (final KsDrawAd ad : adList) {
            if (ad == null) {
                continue;
            }
            infos.add(new ADDrawVodInfo<KsDrawAd>(ad) {
                @Override
                public void render(ViewGroup adContainer) {
                    View view = ad.getDrawView(adContainer.getContext());
                    if (view != null && view.getParent() == null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                }
            });
        }
        loader.callSuccess(infos);
    }
}
