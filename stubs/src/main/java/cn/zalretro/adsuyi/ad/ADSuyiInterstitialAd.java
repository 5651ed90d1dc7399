/** Stand-in for ADSuyi ad-mediation SDK: the Interstitial ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiInterstitialAd extends BaseAd<ADSuyiInterstitialAdListener> {

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    public ADSuyiInterstitialAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }
}
