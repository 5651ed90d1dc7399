/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.ad.adapter.listener;

public interface ADFullScreenVodListener {
}
