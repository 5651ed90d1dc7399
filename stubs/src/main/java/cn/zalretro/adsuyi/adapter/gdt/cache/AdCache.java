/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.adapter.gdt.cache;

public class AdCache {
}
