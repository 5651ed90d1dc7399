/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.plugins.overlay;

public class FloatingOverlay {
}
