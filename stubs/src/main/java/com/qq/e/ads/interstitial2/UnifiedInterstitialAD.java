/** Stand-in for Tencent GDT ad SDK: an interstitial ad. No ad network is part of this build, so show has nothing to show. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
    }

    public void show(Activity activity) {
    }
}
