/*
 * Sets up the interstitial ad SDK and decides whether an interstitial may load. showInterstitial
 * stops when VipPrefs.isTimezone() is true. Otherwise the position id must be absent from the
 * "disabled" set in the "disableAdpositions" preferences, and the "ad_first_show" flag must
 * already be spent. Only then is an ADSuyiInterstitialAd built, given an InterstitialAdListener
 * and told to load that id; what follows the load is up to the listener.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.sollerix.coco.preferences.VipPrefs;

import java.util.Set;

public class AdHelper {

    public static void initAdSdk(CocoApp app){
        // Location and phone-state access are switched off, OAID is allowed, and the privacy
        // strategy is passed as not agreed.
        ADSuyiSdk.getInstance()
                .init(app, new ADSuyiInitConfig.Builder().
                        appId("YOUR_ADSUYI_APP_ID")
                        .isCanUseLocation(false)
                        .isCanUsePhoneState(false)
                        .debug(false).agreePrivacyStrategy(false).
                        filterThirdQuestion(true)
                        .isCanUseOaid(true)
                        .build());
    }

    public static boolean isAdPositionEnabled(Context context, String positionId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("disableAdpositions", context.MODE_PRIVATE);
        Set<String> disabledAds = sharedPreferences.getStringSet("disabled", null);
        // A missing set means nothing was ever disabled, so every position counts as enabled.
        if (disabledAds == null) return true;
        return !disabledAds.contains(positionId);
    }

    // Returns true only on the very first call, then remembers that it has been called
    private static boolean isFirstShow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_first_show", context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("first", true);
        // False is written on every call, not only the first, and commit writes synchronously, so
        // the next call already reads false.
        sharedPreferences.edit().putBoolean("first", false).commit();
        return isFirst;
    }



    public static void showInterstitial(Activity activity) {
        VipPrefs vipPrefs = new VipPrefs(activity);
        if (vipPrefs.isTimezone()) return;

        String interstitialAdId = "297dc1d9337c2cc9af";
        // Because && short-circuits, a disabled position never calls isFirstShow, so it does not
        // use up the first-show flag.
        if (isAdPositionEnabled(activity, interstitialAdId) && !isFirstShow(activity)) {
            ADSuyiInterstitialAd interstitialAd = new ADSuyiInterstitialAd(activity);
            InterstitialAdListener listener = new InterstitialAdListener(activity);
            interstitialAd.setListener(listener);
            interstitialAd.loadAd(interstitialAdId);
        }
    }

}
