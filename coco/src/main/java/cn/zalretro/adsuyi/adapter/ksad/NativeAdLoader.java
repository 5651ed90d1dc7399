/*
 * Loads native ads in two forms through KsAdSDK: self-rendered ads via loadNativeAd, which
 * requires an Activity Context, and template feed ads via loadConfigFeedAd. Both take the ad count
 * from ADExtraData. The express path also stores mute and the isShowKsCloseView extra in
 * package-private fields on this loader.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class NativeAdLoader extends ADNativeLoader {
    boolean mute;
    boolean showKsCloseView;//展示快手自带关闭按钮

    @Override
    public void adapterLoadNativeAd(Context context, String adspotId, ADExtraData data) {
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        int adCount = data.getAdCount();
        KsScene scene = new KsScene.Builder(adId).adNum(adCount).build();
        // A non-Activity Context fails with code -1 after the slot ID has been parsed, so no
        // request is made.
        if(context instanceof Activity){
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(this, context));
        }else {
            callFailed(-1, "请传入activity");
        }

    }

    @Override
    public void adapterLoadExpressAd(Context context, String adspotId, ADExtraData data) {
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        mute = data.isMute();

        // A missing key leaves showKsCloseView unchanged; a null or non-Boolean value throws
        // during the cast or unboxing, and the empty catch also leaves the flag as it was.
        if(data.getExtraMap() != null && data.getExtraMap().containsKey("isShowKsCloseView") ) {
            try {
                showKsCloseView = (Boolean) data.getExtraMap().get("isShowKsCloseView");
            } catch (Exception e) {
            }
        }

        int adCount = data.getAdCount();
        KsScene scene = new KsScene.Builder(adId).adNum(adCount).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new NativeExpressLoadListener(this));

    }
}
