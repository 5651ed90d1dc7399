/*
 * Loads one KsNativeAd for a banner slot through the KsAdSDK load manager and passes the requested
 * width and height to BannerLoadListener. adWrapper and nativeAd are package-private and start
 * null. adapterShow and the bidding report act only after they are set, and adapterRelease clears
 * both.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.ksad.widget.BannerAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper.NativeBidding;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;
import cn.zalretro.adsuyi.adapter.ksad.util.BiddingUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;

/**
 *
 * @description: 横幅广告适配器
 */
public class BannerAdLoader extends ADBannerLoader {

    //横幅渲染好的广告容器
    BannerAdWrapper adWrapper;
    //广告数据对象（缓存用于竞价）
    KsNativeAd nativeAd;

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {

        // A slot ID that AdIdParser returns as 0 fails the load with code -1 and the message
        // 广告位ID解析失败, before any request is made to the ad SDK.
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        int adWidth = data.getAdWidth();
        int adHeight = data.getAdHeight();
        KsScene scene = new KsScene.Builder(adId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new BannerLoadListener(this, adWidth, adHeight));

    }

    @Override
    public void adapterShow(ViewGroup container) {
        if (adWrapper != null && container != null) {
            // Listeners are attached right before show so interaction and show callbacks reach
            // this loader; if the wrapper or the container is null, nothing is shown and no
            // callback fires.
            adWrapper.setInteractionListener(new BannerInteractionListener(this));
            adWrapper.setShowListener(new BannerShowListener(this));
            adWrapper.show(container);
        }
    }

    @Override
    public void adapterRelease() {
        adWrapper = null;
        nativeAd = null;
    }


    /* -,; . 竞价相关 ~~~~~~~~~~~~~~~~~~~~~~~`·-.,_ */
    @Override
    public void adapterBiddingCentResult(int result, ArrayList<Integer> winInfo) {
        // Nothing is reported once nativeAd is released or was never set; each report wraps the
        // current ad in a new NativeBidding.
        if(null == nativeAd) return;
        NativeBidding bidding = new NativeBidding(nativeAd);
        // A result of 99 uses the sendResult overload that takes only winInfo; any other value is
        // passed along with winInfo.
        if(result == 99){
            BiddingUtil.sendResult(bidding, winInfo);
        } else {
            BiddingUtil.sendResult(bidding, result, winInfo);
        }
    }

}
