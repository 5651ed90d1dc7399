/** Stand-in for ADSuyi ad-mediation SDK: one platform's ad position. */
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPlatformPosId {
    private final long id;
    private final String platformPosId;
    private final String traceId;
    private final int screenOrientation;

    public ADSuyiPlatformPosId(long id, String platformPosId, String traceId, int screenOrientation) {
        this.id = id;
        this.platformPosId = platformPosId;
        this.traceId = traceId;
        this.screenOrientation = screenOrientation;
    }

    public long getId() {
        return id;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }
}
