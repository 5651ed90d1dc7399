/** Stand-in for ADSuyi ad-mediation SDK: the position settings the SDK was given (none unless put). */
package cn.zalretro.adsuyi.core.manager;

import java.util.HashMap;
import java.util.Map;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, ADSuyiPosId> posConfigs = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putPosConfig(ADSuyiPosId posId) {
        posConfigs.put(posId.getPosId(), posId);
    }

    public synchronized ADSuyiPosId getPosConfig(String posId) {
        return posConfigs.get(posId);
    }
}
