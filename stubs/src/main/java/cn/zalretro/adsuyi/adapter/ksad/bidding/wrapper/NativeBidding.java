/** Stand-in for ADSuyi ad-mediation SDK: a KsNativeAd taking part in a bid, with the result it was told. */
package cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper;

import com.kwad.sdk.api.KsNativeAd;

public class NativeBidding extends BaseBidding {
    private final KsNativeAd ad;

    public NativeBidding(KsNativeAd ad) {
        this.ad = ad;
    }
}
