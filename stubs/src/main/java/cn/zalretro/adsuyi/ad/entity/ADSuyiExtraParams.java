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

    public void setAdSize(ADSuyiAdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    public void setAdShakeDisable(boolean adShakeDisable) {
        this.adShakeDisable = adShakeDisable;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
}
