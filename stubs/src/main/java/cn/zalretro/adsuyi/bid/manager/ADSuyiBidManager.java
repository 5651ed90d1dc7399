/** Stand-in for ADSuyi ad-mediation SDK: an adapter that takes part in bidding. */
package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;

public interface ADSuyiBidManager {
    void init(ADSuyiPlatformPosId platformPosId, String dynamicKey, ADSuyiBidParams bidParams);

    void bid(ADSuyiBidAdapterCallback callback);

    boolean checkAdapterBid();
}
