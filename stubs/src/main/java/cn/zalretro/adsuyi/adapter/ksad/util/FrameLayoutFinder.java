/** Stand-in for ADSuyi ad-mediation SDK: finds the frame layout a Kuaishou interstitial draws into; the ad objects of this build hold none. */
package cn.zalretro.adsuyi.adapter.ksad.util;

import android.widget.FrameLayout;

import com.kwad.sdk.api.KsInterstitialAd;

public class FrameLayoutFinder {

    public static FrameLayout find(KsInterstitialAd ad) {
        return null;
    }
}
