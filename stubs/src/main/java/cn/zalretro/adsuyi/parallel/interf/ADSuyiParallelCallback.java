/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.parallel.interf;

public interface ADSuyiParallelCallback {
}
