/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

public interface AdCloseListener {
}
