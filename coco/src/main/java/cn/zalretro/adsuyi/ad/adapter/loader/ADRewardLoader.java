package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * Base of the platform adapters' RewardLoader loaders, in the shape of ADFullScreenVodLoader: builds the
 * request extras from the ad object and hands them to adapterLoadAd; the adapter answers through
 * callSuccess / callFailed and the other call methods.
 */
public class ADRewardLoader extends ADCommonLoader<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener, ADBaseInfo> {

    /**
     * 渠道展示方法
     */
    public void adapterShow(Context context) {
    }

    public final void callReward() {
        if (listener != null && listener.getAdListener() != null) {
            listener.getAdListener().onReward(adInfo);
        }
    }

    public final void callVideoComplete() {
        if (listener != null && listener.getAdListener() != null) {
            listener.getAdListener().onVideoComplete(adInfo);
        }
    }

    @Override
    protected final void loadInternal() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;
        ADExtraData extraData = newExtraData();
        extraData.setMute(mADSSPAd.isMute());
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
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
