package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseNativeInfo;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Load result of a self-rendered native request: each ad becomes one native info for the caller.
 */
class NativeLoadListener implements KsLoadManager.NativeAdListener {
    final NativeAdLoader loader;
    final Context context;

    NativeLoadListener(NativeAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        if (adList == null || adList.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        List<ADBaseNativeInfo<KsNativeAd>> infos = new ArrayList<>();
        for (KsNativeAd ad : adList) {
            if (ad != null) {
                infos.add(new ADBaseNativeInfo<>(ad));
            }
        }
        loader.callSuccess(infos);
    }
}
