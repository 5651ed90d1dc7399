package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Rewarded video events: besides VideoInteractionListener's, the verified reward and the end of
 * play are reported and a play error is a failure.
 */
class RewardInteractionListener extends VideoInteractionListener<RewardVodAdLoader>
        implements KsRewardVideoAd.RewardAdInteractionListener {

    RewardInteractionListener(RewardVodAdLoader loader) {
        super(loader);
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        loader.callFailed(code, "video play error " + extra);
    }

    @Override
    public void onRewardVerify() {
        loader.callReward();
    }
}
