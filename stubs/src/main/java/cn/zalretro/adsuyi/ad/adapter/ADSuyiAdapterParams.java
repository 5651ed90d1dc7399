/** Stand-in for ADSuyi ad-mediation SDK: what an adapter is asked to load: position, platform and count. */
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {
    private final String posId;
    private final ADSuyiPlatform platform;
    private final ADSuyiPlatformPosId platformPosId;
    private final int count;

    public ADSuyiAdapterParams(String posId, ADSuyiPlatform platform, ADSuyiPlatformPosId platformPosId, int count) {
        this.posId = posId;
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.count = count;
    }

    public String getPosId() {
        return posId;
    }

    public ADSuyiPlatform getPlatform() {
        return platform;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }

    public int getCount() {
        return count;
    }
}
