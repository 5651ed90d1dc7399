/** Stand-in for ADSuyi ad-mediation SDK: an ad position's settings (timeouts in milliseconds). */
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPosId {
    private final String posId;
    private final int biddingTimeout;
    private final int singleSourceTimeout;

    public ADSuyiPosId(String posId, int biddingTimeout, int singleSourceTimeout) {
        this.posId = posId;
        this.biddingTimeout = biddingTimeout;
        this.singleSourceTimeout = singleSourceTimeout;
    }

    public int getBiddingTimeout() {
        return biddingTimeout;
    }

    public int getSingleSourceTimeout() {
        return singleSourceTimeout;
    }
}
