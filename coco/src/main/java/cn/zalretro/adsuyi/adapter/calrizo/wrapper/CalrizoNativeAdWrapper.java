package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseNativeInfo;

import com.calrizo.ad.bean.NativeAdInfo;

/**
 * A calrizo self-rendered native ad as the caller's native info; the download controls are
 * CalrizoAdWrapper's.
 */
public class CalrizoNativeAdWrapper extends ADBaseNativeInfo<NativeAdInfo>
        implements CalrizoAdWrapper<NativeAdInfo> {

    public CalrizoNativeAdWrapper(NativeAdInfo adInfo) {
        super(adInfo);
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
