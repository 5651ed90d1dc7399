package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;

/**
 * The received full-screen video ad: its request parameters and the loader that shows it.
 */
public class ADFullScreenVodInfo extends ADBaseInfo {
    private ADSuyiAdapterParams adapterParams;
    private ADFullScreenVodLoader loader;

    public ADFullScreenVodInfo(ADSuyiAdapterParams adapterParams, ADFullScreenVodLoader loader) {
        this.adapterParams = adapterParams;
        this.loader = loader;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADFullScreenVodLoader getLoader() {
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
