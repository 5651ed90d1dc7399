/** Stand-in for ADSuyi ad-mediation SDK: base of the received ads: keeps the adapter listener and parameters, with no-op view hooks. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;

public class ADSuyiBaseAdInfo<L, T> extends ADBaseInfo implements ADSuyiAdInfo {
    private L adListener;
    private ADSuyiAdapterParams adapterParams;

    public L getAdListener() {
        return adListener;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    @Deprecated
    public T getAdapterAdInfo() {
        return null;
    }

    public boolean hasExpired() {
        return false;
    }

    public void onActionClick(ViewGroup adContainer, View action) {
    }

    public void onAdContainerClick(View adContainer) {
    }

    public void onCloseClick(View close) {
    }

    public void releaseAdapter() {
    }

    public void releaseNb() {
    }

    @Override
    public void release() {
        releaseNb();
        releaseAdapter();
        adListener = null;
        adapterParams = null;
        super.release();
    }
}
