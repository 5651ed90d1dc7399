package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

/**
 * The received interstitial ad: its request parameters and the loader that shows it.
 */
public class ADInterstitialInfo extends ADLoaderInfo<ADInterstitialLoader> implements ADSuyiInterstitialAdInfo {
    public ADInterstitialInfo(ADSuyiAdapterParams adapterParams, ADInterstitialLoader loader) {
        super(adapterParams, loader);
    }
}
