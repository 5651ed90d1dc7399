/** Stand-in for ADSuyi ad-mediation SDK: helpers around ad objects. */
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public class ADSuyiAdUtil {

    /** True when the ad is gone or released. */
    public static boolean isReleased(ADSuyiAd ad) {
        return ad == null || ad.isReleased();
    }

    /** True when callbacks may still be sent for the ad. */
    public static boolean canCallBack(ADSuyiAd ad) {
        return !isReleased(ad);
    }

    /**
     * Shows a received interstitial ad on a live activity. An ad object of this build never holds a
     * platform ad to show, so nothing is shown.
     */
    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        if (activity == null || activity.isFinishing() || adInfo == null || adInfo.hasExpired()) {
            return;
        }
    }
}
