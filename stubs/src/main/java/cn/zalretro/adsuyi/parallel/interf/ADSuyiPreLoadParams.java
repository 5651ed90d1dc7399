/** Stand-in for ADSuyi ad-mediation SDK: the parallel pre-load request: the ad, the adapter parameters and the listener. */
package cn.zalretro.adsuyi.parallel.interf;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public class ADSuyiPreLoadParams {
    private final ADSuyiAd suyiAd;
    private final ADSuyiAdapterParams adapterParams;
    private final ADSuyiAdListener listener;

    public ADSuyiPreLoadParams(ADSuyiAd suyiAd, ADSuyiAdapterParams adapterParams, ADSuyiAdListener listener) {
        this.suyiAd = suyiAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
    }

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADSuyiAdListener getListener() {
        return listener;
    }
}
