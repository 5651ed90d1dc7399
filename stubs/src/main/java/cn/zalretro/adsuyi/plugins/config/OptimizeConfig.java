/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.plugins.config;

public class OptimizeConfig {
}
