package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;

/**
 * The received in-app notice ad: its request parameters and the loader that shows it.
 */
public class ADInnerNoticeInfo extends ADLoaderInfo<ADInnerNoticeLoader> {
    public ADInnerNoticeInfo(ADSuyiAdapterParams adapterParams, ADInnerNoticeLoader loader) {
        super(adapterParams, loader);
    }
}
