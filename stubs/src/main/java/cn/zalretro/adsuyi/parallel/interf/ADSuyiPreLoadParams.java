/** Stand-in for ADSuyi ad-mediation SDK: the parallel pre-load request: the ad, the adapter parameters and the listener, as a bid request holds them. */
package cn.zalretro.adsuyi.parallel.interf;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;

public class ADSuyiPreLoadParams extends ADSuyiBidParams {
    public ADSuyiPreLoadParams(ADSuyiAd suyiAd, ADSuyiAdapterParams adapterParams, ADSuyiAdListener listener) {
        super(suyiAd, adapterParams, listener);
    }
}
