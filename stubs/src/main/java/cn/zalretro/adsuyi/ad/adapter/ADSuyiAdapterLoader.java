/** Stand-in for ADSuyi ad-mediation SDK: an adapter's loader. */
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public interface ADSuyiAdapterLoader<R extends ADSuyiAd, T extends ADSuyiAdListener> {
    void loadAd(R suyiAd, ADSuyiAdapterParams adapterParams, T listener);

    boolean checkAdapterLoad();

    void onResumed();

    void onPaused();

    void release();
}
