package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;

/**
 * A received ad that its loader shows: its request parameters and that loader; it expires with the loader.
 */
public class ADLoaderInfo<L extends ADBaseLoader> extends ADBaseInfo {
    private ADSuyiAdapterParams adapterParams;
    private L loader;

    public ADLoaderInfo(ADSuyiAdapterParams adapterParams, L loader) {
        this.adapterParams = adapterParams;
        this.loader = loader;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public L getLoader() {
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
