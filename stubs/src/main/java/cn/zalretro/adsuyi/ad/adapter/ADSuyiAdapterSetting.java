/** Stand-in for ADSuyi ad-mediation SDK: adapter settings. */
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterSetting {
    void setPersonalizedAdEnabled(boolean enabled);
}
