/*
 * Loads a KsInterstitialAd and shows it by one of three routes chosen from ADExtraData extras: a
 * standalone InterstitialActivity page, a KsInterstitialActivity with a countdown close view, or
 * the SDK's own showInterstitialAd on the caller's Activity. adapterLoadAd stores mute,
 * orientation and these display options, and adapterShow reads them, so load must come before
 * show. The loaded ad sits in the package-private interstitialAd field, which release clears and
 * the bidding report wraps.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.adapter.ksad.activity.InterstitialActivity;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.KsInterstitialActivity;
import cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper.InterstitialBidding;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;
import cn.zalretro.adsuyi.adapter.ksad.util.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;

/**
 *
 * @description: 插屏广告适配器
 */
public class InterstitialAdLoader extends ADInterstitialLoader {

    //广告数据对象
    KsInterstitialAd interstitialAd;
    //是否静音
    private boolean mute;
    //是否横屏
    private boolean landscape;
    /**
     * Read from the showInActivity extra, default false; when it is true the two close-view
     * options below are not read and keep their defaults.
     */
    private boolean showInActivity;
    private boolean showCloseView;
    /**
     * Countdown value passed to KsInterstitialActivity; the countdown route is used only when this
     * is above 0 and showCloseView is true.
     */
    private int closeTime;

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {

        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        if (data != null){

            mute = data.isMute();
            // 2 为横屏
            landscape = 2 == data.getScreenOrientation();
            showInActivity = ADSSPExtraUtil.getExtraMapValue(data, "showInActivity", false);
            if (!showInActivity){
                showCloseView = ADSSPExtraUtil.getExtraMapValue(data, "showCloseView", false);
                closeTime = ADSSPExtraUtil.getExtraMapValue(data, "closeTime", 0);
            }

        }

        KsScene scene = new KsScene.Builder(adId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this));

    }

    @Override
    public void adapterShow(Context activity) {

        if (showInActivity){
            showInActivityAd(activity);
        } else {
            // Example: showCloseView true with closeTime 0 falls through to showDirect, so both
            // extras must be set to get the countdown route.
            if (showCloseView && closeTime > 0){
                showWithCloseView(activity);
            } else {
                showDirect(activity);
            }
        }


    }

    @Override
    public void adapterRelease() {
        interstitialAd = null;
    }


    /**
     * 直接展示
     */
    private void showDirect(Context activity) {
        if (activity == null) return;
        if (interstitialAd == null) return;
        // showInterstitialAd needs an Activity, so any other Context returns silently, as does a
        // missing ad.
        if (!(activity instanceof Activity)) return;
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!mute)
                .build();
        interstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));
        interstitialAd.showInterstitialAd((Activity) activity, config);
    }


    /**
     * 带倒计时关闭的展示方式
     */
    private void showWithCloseView(Context activity) {
        if (activity == null) return;
        if (interstitialAd == null) return;
        // This route checks for no Activity here; the launch call receives the ad, an
        // InterstitialCloseListener bound to this loader, and the countdown settings.
        KsInterstitialActivity.launch(activity, interstitialAd, new InterstitialCloseListener(this),showCloseView, closeTime);
    }


    /**
     * 通过广告独立页展示
     */
    private void showInActivityAd(Context activity){
        if (activity == null) return;
        // The page is opened through InterstitialActivity.start with an
        // InterstitialActivityStarter bound to this loader, instead of calling the SDK's show
        // method here.
        if (interstitialAd == null) return;
        //独立页面展示
        InterstitialActivity.start(activity, interstitialAd, new InterstitialActivityStarter(this));
    }



    /* -,; . 竞价相关 ~~~~~~~~~~~~~~~~~~~~~~~`·-.,_ */
    @Override
    public void adapterBiddingCentResult(int result, ArrayList<Integer> winInfo) {
        // Nothing is reported without a held ad. A result of 99 sends winInfo alone, and any other
        // value is forwarded together with winInfo.
        if(null == interstitialAd) return;
        InterstitialBidding bidding = new InterstitialBidding(interstitialAd);
        if(result == 99){
            BiddingUtil.sendResult(bidding, winInfo);
        } else {
            BiddingUtil.sendResult(bidding, result, winInfo);
        }
    }

    /**
     * Left empty: only adapterBiddingCentResult reports bidding outcomes for this ad.
     */
    @Override
    public void adapterBiddingResult(int result, ArrayList<Double> winPrice) {}

}
