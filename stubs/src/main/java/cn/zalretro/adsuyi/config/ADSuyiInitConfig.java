/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.config;

public class ADSuyiInitConfig {
}
