/** Stand-in for ADSuyi ad-mediation SDK: extra request parameters. */
package cn.zalretro.adsuyi.ad.entity;

import java.util.Map;

public class ADSuyiExtraParams {
    private ADSuyiAdSize adSize;
    private boolean adShakeDisable;
    private Map<String, Object> extraMap;

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
