/** Stand-in for ADSuyi ad-mediation SDK: activity class name to ad position settings. */
package cn.zalretro.adsuyi.plugins.config;

import java.util.HashMap;
import java.util.Map;

public class OptimizeConfig {
    private final Map<String, ActivityConfig> activityConfigMap = new HashMap<>();

    public Map<String, ActivityConfig> getActivityConfigMap() {
        return activityConfigMap;
    }

    public void clearConfigMap() {
        activityConfigMap.clear();
    }
}
