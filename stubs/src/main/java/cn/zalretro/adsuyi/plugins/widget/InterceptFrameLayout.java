/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.plugins.widget;

public class InterceptFrameLayout {
}
