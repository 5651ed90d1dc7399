/** Stand-in for ADSuyi ad-mediation SDK: extra parameters handed to an adapter initialiser. */
package cn.zalretro.adsuyi.ad.adapter;

public class ADSuyiAdapterIniterExtParams {
}
