/*
 * Loads full-screen video ads. loadInternal builds extra data from the shake switch, extras, the
 * ad's mute flag, the position's screen orientation, count and timeout, then calls adapterLoadAd.
 * On success, prepareInfo creates an ADFullScreenVodInfo, which notifyReceive passes to the
 * listener. Video cache, completion and error events are forwarded with that info.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADFullScreenVodInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADFullScreenVodListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.Map;

/**
 * 渠道插全屏视频Loader
 */
public class ADFullScreenVodLoader extends ADBaseLoader<ADSuyiFullScreenVodAd, ADSuyiFullScreenVodAdListener, ADFullScreenVodListener, ADFullScreenVodInfo>{

    /**
     * 渠道插全屏视频专业方法
     * @param context Context
     */
    public void adapterShow(Context context) {

    }

    @Override
    public final void callFailed(int errorCode, String errorMsg){
        super.callFailed(errorCode, errorMsg);
    }


    /**
     * The video events are dropped when no listener is installed and carry adInfo, which is null
     * before the first callSuccess.
     */
    public final void callVideoCache(){
        if (listener != null) {
            listener.onVideoCache(adInfo);
        }
    }

    public final void callVideoComplete(){
        if (listener != null) {
            listener.onVideoComplete(adInfo);
        }
    }

    public final void callVideoError(int errorCode, String errorMsg){
        if (listener != null) {
            listener.onVideoError(adInfo, errorCode, errorMsg);
        }
    }


    @Override
    protected final void loadInternal() {
        // Returns without reporting failure when the ad is released or any required piece is
        // missing.
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;

        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        if (extraParams != null) {
            adShakeDisable = extraParams.isAdShakeDisable();
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setExtraMap(extraMap);
        // The guard above ensures this position is non-null; it is the same object that the entry
        // point stored in the field.
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        extraData.setScreenOrientation(platformPosId.getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());
        applyTimeout(extraData);
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected final void notifyReceive() {
        if (adInfo != null && listener != null) {
            listener.onAdReceive(adInfo);
        }
    }

    @Override
    protected void prepareInfo() {
        // A new info is built on each success and replaces the earlier one; it holds this loader.
        adInfo = new ADFullScreenVodInfo(
                adapterParams,
                this
        );
    }

    @Override
    protected final void initLoadListener(ADSuyiFullScreenVodAdListener listener) {
        this.listener = new ADFullScreenVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initBidListener(ADSuyiFullScreenVodAdListener listener) {
        this.listener = new ADFullScreenVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initParallelListener(ADSuyiFullScreenVodAdListener listener) {
        this.listener = new ADFullScreenVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    public final void release() {
        // Adapter cleanup runs first, then the info is released, and only then does super.release
        // clear params and the listener.
        adapterRelease();

        if (adInfo != null) {
            adInfo.release();
        }
        super.release();
    }
}
