/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiNativeAdInfo {
}
