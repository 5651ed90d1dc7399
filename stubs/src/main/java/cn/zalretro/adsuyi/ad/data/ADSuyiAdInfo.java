/** Stand-in for ADSuyi ad-mediation SDK: an ad that was received. */
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiAdInfo {
    boolean hasExpired();

    void release();
}
