package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;

import com.calrizo.ad.bean.NativeExpressAdInfo;

/**
 * A calrizo template ad as the caller's express info: it renders the calrizo ad view into the
 * container; the download controls are CalrizoAdWrapper's.
 */
public class CalrizoExpressAdWrapper extends ADNativeExpressInfo<NativeExpressAdInfo>
        implements CalrizoAdWrapper<NativeExpressAdInfo> {

    public CalrizoExpressAdWrapper(NativeExpressAdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void adapterRender(ViewGroup container) {
        View view = getAdInfo().getNativeExpressAdView();
        if (view != null && view.getParent() == null) {
            container.removeAllViews();
            container.addView(view);
        }
        getAdInfo().render();
    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        return getAdInfo().getNativeExpressAdView();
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
