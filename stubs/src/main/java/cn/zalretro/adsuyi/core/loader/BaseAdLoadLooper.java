/** Stand-in for ADSuyi ad-mediation SDK: the loop that tries a position's platforms one after another. */
package cn.zalretro.adsuyi.core.loader;

public class BaseAdLoadLooper {
}
