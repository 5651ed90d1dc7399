/** Stand-in for ADSuyi ad-mediation SDK: told when a Kuaishou interstitial closes. */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

public interface AdCloseListener {
    void onAdClosed();
}
