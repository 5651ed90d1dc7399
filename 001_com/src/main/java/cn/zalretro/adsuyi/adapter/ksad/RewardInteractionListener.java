package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Rewarded video events: start is the exposure, the verified reward and the end of play are
 * reported, a play error is a failure and the page closing is the close.
 */
class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final RewardVodAdLoader loader;

    RewardInteractionListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onVideoPlayStart() {
        loader.callExpose();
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

    @Override
    public void onPageDismiss() {
        loader.callClose();
    }
}
