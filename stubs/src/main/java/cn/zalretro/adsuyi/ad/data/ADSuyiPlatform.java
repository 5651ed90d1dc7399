/** Stand-in for ADSuyi ad-mediation SDK: one ad platform's account (id, name, app id and key). */
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPlatform {
    private final int platformId;
    private final String platform;
    private final String appId;
    private final String appKey;

    public ADSuyiPlatform(int platformId, String platform, String appId, String appKey) {
        this.platformId = platformId;
        this.platform = platform;
        this.appId = appId;
        this.appKey = appKey;
    }

    /** True when the platform has a name and an app id. */
    public boolean check() {
        return platform != null && platform.length() > 0 && appId != null && appId.length() > 0;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
