/** Stand-in for ADSuyi ad-mediation SDK: an adapter that loads in parallel. */
package cn.zalretro.adsuyi.parallel.interf;

public interface ParallelAdLoadController {
    void parallelLoad(ADSuyiPreLoadParams params, String targetPlatformPosId, ADSuyiParallelCallback parallelCallback);

    boolean checkAdapterParallelLoad();
}
