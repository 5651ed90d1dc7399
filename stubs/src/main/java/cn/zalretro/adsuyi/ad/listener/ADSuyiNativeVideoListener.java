/** Stand-in for ADSuyi ad-mediation SDK: native ad video callbacks. */
package cn.zalretro.adsuyi.ad.listener;

public interface ADSuyiNativeVideoListener extends ADSuyiVideoListener {
}
