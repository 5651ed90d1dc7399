/*
 * Loads a splash screen ad through KsAdSDK and renders its view into a container supplied by the
 * caller. When ADExtraData asks to disable shake, a SplashAdExtraData that turns off both shake
 * and rotate is attached to the scene. The loaded ad is kept in the package-private splashAd
 * field. hasExpired, adapterShow and the bidding report all act on that field, and release clears
 * it.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSplashLoader;
import cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper.SplashBidding;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;
import cn.zalretro.adsuyi.adapter.ksad.util.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;

/**
 *
 * @description: 开屏广告适配器
 */
public class SplashAdLoader extends ADSplashLoader {
    //广告数据对象
    KsSplashScreenAd splashAd;

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(adId);
        // The single isAdShakeDisable flag switches off both shake and rotate; null data leaves
        // the scene without splash extra data.
        if(data != null && data.isAdShakeDisable()){ //关闭摇一摇
            SplashAdExtraData extraData = new SplashAdExtraData();
            extraData.setDisableShakeStatus(true);
            extraData.setDisableRotateStatus(true);
            builder.setSplashExtraData(extraData);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this));
    }

    @Override
    public boolean hasExpired() {
        // A missing ad counts as expired; otherwise the result is the inverse of isAdEnable.
        if (splashAd != null) {
            return !splashAd.isAdEnable();
        } else return true;
    }

    @Override
    public void adapterShow(ViewGroup container) {
        if (splashAd != null && container != null) {
            // Existing children are removed first so the container holds only this splash view;
            // getView receives the container's Context and a SplashInteractionListener bound to
            // this loader.
            container.removeAllViews();
            View adView = splashAd.getView(container.getContext(), new SplashInteractionListener(this));
            // MATCH_PARENT in both directions makes the ad view fill the whole container.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ADSuyiViewUtil.addAdViewToAdContainer(container, adView);
        }
    }

    @Override
    public void adapterRelease() {
        splashAd = null;
    }



    /* -,; . 竞价相关 ~~~~~~~~~~~~~~~~~~~~~~~`·-.,_ */
    @Override
    public void adapterBiddingCentResult(int result, ArrayList<Integer> winInfo) {
        // Nothing is reported without a held ad. A result of 99 sends winInfo alone, and any other
        // value is forwarded together with winInfo.
        if(null == splashAd) return;
        SplashBidding bidding = new SplashBidding(splashAd);
        if(result == 99){
            BiddingUtil.sendResult(bidding, winInfo);
        } else {
            BiddingUtil.sendResult(bidding, result, winInfo);
        }
    }

    /**
     * Left empty: only adapterBiddingCentResult reports bidding outcomes for the splash ad.
     */
    @Override
    public void adapterBiddingResult(int result, ArrayList<Double> winPrice) {}

}
