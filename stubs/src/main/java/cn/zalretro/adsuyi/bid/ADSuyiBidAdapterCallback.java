/** Stand-in for ADSuyi ad-mediation SDK: result of an adapter's bid. */
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidAdapterCallback {
    void onSuccess(ADSuyiBidResponsed responsed);

    void onFailed(String platformPosId, String platform, int code, String message);
}
