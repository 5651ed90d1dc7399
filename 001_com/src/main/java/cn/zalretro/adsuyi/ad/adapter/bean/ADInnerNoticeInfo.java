package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;

/**
 * The received in-app notice ad: its request parameters and the loader that shows it.
 */
public class ADInnerNoticeInfo extends ADBaseInfo {
    private ADSuyiAdapterParams adapterParams;
    private ADInnerNoticeLoader loader;

    public ADInnerNoticeInfo(ADSuyiAdapterParams adapterParams, ADInnerNoticeLoader loader) {
        this.adapterParams = adapterParams;
        this.loader = loader;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADInnerNoticeLoader getLoader() {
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
