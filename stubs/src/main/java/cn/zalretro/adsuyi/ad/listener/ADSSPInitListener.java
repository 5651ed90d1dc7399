/** Stand-in for ADSuyi ad-mediation SDK: result of initialising one ad platform. */
package cn.zalretro.adsuyi.ad.listener;

public interface ADSSPInitListener {
    void success(int platformId, String platform);

    void failed(int platformId, String platform, int code, String message);
}
