package cn.zalretro.adsuyi.ad.adapter.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * Base of the platform adapters' BannerLoader loaders, in the shape of ADFullScreenVodLoader: builds the
 * request extras from the ad object and hands them to adapterLoadAd; the adapter answers through
 * callSuccess / callFailed and the other call methods.
 */
public class ADBannerLoader extends ADCommonLoader<ADSuyiBannerAd, ADSuyiBannerAdListener, ADBaseInfo> {

    /**
     * 渠道展示方法
     */
    public void adapterShow(ViewGroup container) {
    }

    @Override
    protected final void loadInternal() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        ADExtraData extraData = newExtraData();
        if (extraParams != null && extraParams.getAdSize() != null) {
            extraData.setAdWidth(extraParams.getAdSize().getWidth());
            extraData.setAdHeight(extraParams.getAdSize().getHeight());
        }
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
