/** Stand-in for ADSuyi ad-mediation SDK: a received interstitial ad. */
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
}
