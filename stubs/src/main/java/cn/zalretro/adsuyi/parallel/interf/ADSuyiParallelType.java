/** Stand-in for ADSuyi ad-mediation SDK: whether an adapter loads in parallel (1) or not (0). */
package cn.zalretro.adsuyi.parallel.interf;

public interface ADSuyiParallelType {
    int getParallelType();
}
