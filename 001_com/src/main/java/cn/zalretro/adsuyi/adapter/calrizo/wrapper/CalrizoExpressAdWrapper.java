package cn.zalretro.adsuyi.adapter.calrizo.wrapper;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADNativeExpressInfo;

import com.calrizo.ad.bean.NativeExpressAdInfo;

/**
 * A calrizo template ad as the caller's express info: it renders the calrizo ad view into the
 * container; the download controls act on the calrizo ad.
 */
public class CalrizoExpressAdWrapper extends ADNativeExpressInfo<NativeExpressAdInfo> {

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
