package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * Base of the platform adapters' SplashLoader loaders, in the shape of ADFullScreenVodLoader: builds the
 * request extras from the ad object and hands them to adapterLoadAd; the adapter answers through
 * callSuccess / callFailed and the other call methods.
 */
public class ADSplashLoader extends ADCommonLoader<ADSuyiSplashAd, ADSuyiSplashAdListener, ADBaseInfo> {

    /**
     * 渠道展示方法
     */
    public void adapterShow(ViewGroup container) {
    }

    public final void callSkip() {
        if (listener != null && listener.getAdListener() != null) {
            listener.getAdListener().onAdSkip(adInfo);
        }
    }

    public final void callTick(long millisUntilFinished) {
        if (listener != null && listener.getAdListener() != null) {
            listener.getAdListener().onADTick(millisUntilFinished);
        }
    }

    @Override
    protected final void loadInternal() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;
        ADExtraData extraData = newExtraData();
        extraData.setImmersive(mADSSPAd.isImmersive());
        applyTimeout(extraData);
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected final void notifyReceive() {
        if (adInfo != null && listener != null && listener.getAdListener() != null) {
            listener.getAdListener().onAdReceive(adInfo);
        }
    }

    @Override
    protected void prepareInfo() {
        adInfo = new ADBaseInfo();
    }
}
