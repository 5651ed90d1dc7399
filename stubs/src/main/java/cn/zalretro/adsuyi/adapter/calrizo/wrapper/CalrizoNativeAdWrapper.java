/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

public class CalrizoNativeAdWrapper {
}
