package cn.zalretro.adsuyi.ad.adapter.loader;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADBaseListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/**
 * What the banner, splash, reward and interstitial loaders share: the app's listener wrapped in an ADBaseListener
 * for every way of loading, the failure report, and the release of the adapter and its ad info.
 */
public class ADCommonLoader<R extends ADSuyiAd, T extends ADSuyiAdListener, G extends ADBaseInfo>
        extends ADBaseLoader<R, T, ADBaseListener<T>, G> {

    @Override
    protected final void initLoadListener(T listener) {
        this.listener = new ADBaseListener<>(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initBidListener(T listener) {
        this.listener = new ADBaseListener<>(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initParallelListener(T listener) {
        this.listener = new ADBaseListener<>(getPosId(), getPosName(), listener);
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    @Override
    public final void release() {
        adapterRelease();
        if (adInfo != null) {
            adInfo.release();
        }
        super.release();
    }
}
