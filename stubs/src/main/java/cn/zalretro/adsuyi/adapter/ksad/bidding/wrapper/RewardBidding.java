/** Stand-in for ADSuyi ad-mediation SDK: a KsRewardVideoAd taking part in a bid, with the result it was told. */
package cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper;

import com.kwad.sdk.api.KsRewardVideoAd;

public class RewardBidding extends BaseBidding {
    private final KsRewardVideoAd ad;

    public RewardBidding(KsRewardVideoAd ad) {
        this.ad = ad;
    }
}
