/** Stand-in for ADSuyi ad-mediation SDK: result of a parallel load. */
package cn.zalretro.adsuyi.parallel.interf;

public interface ADSuyiParallelCallback {
    void onSuccess();

    void onFailed(String platformPosId, String platform, int code, String message);
}
