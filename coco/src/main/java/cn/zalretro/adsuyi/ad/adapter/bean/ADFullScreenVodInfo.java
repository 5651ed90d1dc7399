package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;

/**
 * The received full-screen video ad: its request parameters and the loader that shows it.
 */
public class ADFullScreenVodInfo extends ADLoaderInfo<ADFullScreenVodLoader> {
    public ADFullScreenVodInfo(ADSuyiAdapterParams adapterParams, ADFullScreenVodLoader loader) {
        super(adapterParams, loader);
    }
}
