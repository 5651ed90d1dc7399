/** Stand-in for ADSuyi ad-mediation SDK: an adapter's bid answer. */
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidResponsed {
    double getCPM();

    ADSuyiBidNotice getNotice();

    String getToken();

    String getPlatformPosId();

    String getPlatform();
}
