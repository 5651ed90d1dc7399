/*
 * Loads a rewarded video ad through KsAdSDK and plays it in an Activity. adapterLoadAd builds the
 * KsScene, adds reward callback extra data only when it is present, and saves mute and orientation
 * for the later KsVideoPlayConfig. hasExpired treats a missing ad as expired and otherwise relies
 * on isAdEnable. Bidding results wrap the held ad in a RewardBidding.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper.RewardBidding;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;
import cn.zalretro.adsuyi.adapter.ksad.util.BiddingUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;

public class RewardVodAdLoader extends ADRewardLoader {

    //广告数据对象
    KsRewardVideoAd rewardAd;
    //是否静音
    private boolean mute;
    //是否横屏
    private boolean landscape;

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {

        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(adId);

        if (data != null){
            // A null or empty map is not attached, so the scene carries reward extra data only
            // when it has at least one entry.
            if (data.getRewardCallbackExtraData() != null && data.getRewardCallbackExtraData().size() > 0)
                builder.rewardCallbackExtraData(data.getRewardCallbackExtraData());
            mute = data.isMute();
            // 2 为横屏
            landscape = 2 == data.getScreenOrientation();
        }

        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this));

    }

    @Override
    public boolean hasExpired() {
        // Example: before a load completes rewardAd is null, so this returns true; after a load
        // the ad counts as expired exactly when isAdEnable returns false.
        if (rewardAd != null) {
            return !rewardAd.isAdEnable();
        } else return true;
    }

    @Override
    public void adapterShow(Context activity) {

        if (activity == null) return;
        // Non-Activity Contexts and a missing ad return silently; the interaction listener is set
        // right before showing so that callbacks reach this loader.
        if (!(activity instanceof Activity)) return;
        if (rewardAd == null) return;
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!mute)
                .build();
        rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        rewardAd.showRewardVideoAd((Activity) activity, config);

    }

    @Override
    public void adapterRelease() {
        rewardAd = null;
    }


    /* -,; . 竞价相关 ~~~~~~~~~~~~~~~~~~~~~~~`·-.,_ */
    @Override
    public void adapterBiddingCentResult(int result, ArrayList<Integer> winInfo) {
        // Nothing is reported once rewardAd is released. A result of 99 uses the winInfo-only
        // sendResult, and any other value is forwarded with winInfo.
        if(null == rewardAd) return;
        RewardBidding bidding = new RewardBidding(rewardAd);
        if(result == 99){
            BiddingUtil.sendResult(bidding, winInfo);
        } else {
            BiddingUtil.sendResult(bidding, result, winInfo);
        }
    }

    /**
     * Left empty: price-based results are not reported for this ad.
     */
    @Override
    public void adapterBiddingResult(int result, ArrayList<Double> winPrice) {}

}
