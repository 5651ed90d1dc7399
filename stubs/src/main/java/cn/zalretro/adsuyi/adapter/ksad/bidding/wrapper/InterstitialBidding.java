/** Stand-in for ADSuyi ad-mediation SDK: a KsInterstitialAd taking part in a bid, with the result it was told. */
package cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialBidding extends BaseBidding {
    private final KsInterstitialAd ad;

    public InterstitialBidding(KsInterstitialAd ad) {
        this.ad = ad;
    }
}
