/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.adapter.calrizo.util;

public class CalrizoBiddingReporter {
}
