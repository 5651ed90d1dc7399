/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.util;

public class ADSuyiLogUtil {
}
