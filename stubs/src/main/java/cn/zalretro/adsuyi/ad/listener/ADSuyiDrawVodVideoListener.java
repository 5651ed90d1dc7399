/** Stand-in for ADSuyi ad-mediation SDK: draw video ad video callbacks. */
package cn.zalretro.adsuyi.ad.listener;

public interface ADSuyiDrawVodVideoListener extends ADSuyiVideoListener {
}
