/** Stand-in for ADSuyi ad-mediation SDK: a KsSplashScreenAd taking part in a bid, with the result it was told. */
package cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashBidding extends BaseBidding {
    private final KsSplashScreenAd ad;

    public SplashBidding(KsSplashScreenAd ad) {
        this.ad = ad;
    }
}
