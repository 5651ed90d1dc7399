/** Stand-in for Tencent GDT ad SDK: TODO. */
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
