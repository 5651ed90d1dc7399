/** Stand-in for ADSuyi ad-mediation SDK: the ad position configured for an activity. */
package cn.zalretro.adsuyi.plugins.config;

public class ActivityConfig {
    private final String posId;

    public ActivityConfig(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
