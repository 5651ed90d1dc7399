package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseNativeInfo;

import com.calrizo.ad.bean.NativeAdInfo;

/**
 * A calrizo self-rendered native ad as the caller's native info; the download controls act on
 * the calrizo ad.
 */
public class CalrizoNativeAdWrapper extends ADBaseNativeInfo<NativeAdInfo> {

    public CalrizoNativeAdWrapper(NativeAdInfo adInfo) {
        super(adInfo);
    }

    public void pOpt() {
        getAdInfo().pOpt();
    }

    public void dOpt() {
        getAdInfo().dOpt();
    }

    public void iDOpt() {
        getAdInfo().iDOpt();
    }

    public int getDOptP() {
        return getAdInfo().getDOptP();
    }

    @Override
    public boolean hasExpired() {
        return getAdInfo() == null || !getAdInfo().isAvailable();
    }

    @Override
    public void release() {
        if (getAdInfo() != null) {
            getAdInfo().release();
        }
        super.release();
    }
}
