package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

/**
 * The received interstitial ad: its request parameters and the loader that shows it.
 */
public class ADInterstitialInfo extends ADBaseInfo implements ADSuyiInterstitialAdInfo {
    private ADSuyiAdapterParams adapterParams;
    private ADInterstitialLoader loader;

    public ADInterstitialInfo(ADSuyiAdapterParams adapterParams, ADInterstitialLoader loader) {
        this.adapterParams = adapterParams;
        this.loader = loader;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADInterstitialLoader getLoader() {
        return loader;
    }

    @Override
    public boolean hasExpired() {
        return loader == null || loader.hasExpired();
    }

    @Override
    public void release() {
        super.release();
        adapterParams = null;
        loader = null;
    }
}
