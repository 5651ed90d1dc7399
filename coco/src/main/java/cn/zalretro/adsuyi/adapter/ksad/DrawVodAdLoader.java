/*
 * Requests draw video ads from KsAdSDK, taking the ad count from ADExtraData and handing the whole
 * ADExtraData to DrawVodLoadListener. A slot ID that parses to 0 fails with code -1 instead.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADDrawVodLoader;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class DrawVodAdLoader extends ADDrawVodLoader {

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        int adCount = data.getAdCount();
        KsScene scene = new KsScene.Builder(adId).adNum(adCount).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawVodLoadListener(this, data));
    }
}
