/** Stand-in for ADSuyi ad-mediation SDK: the position settings the SDK was given (none: no position is configured in this build). */
package cn.zalretro.adsuyi.core.manager;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized ADSuyiPosId getPosConfig(String posId) {
        return null;
    }
}
