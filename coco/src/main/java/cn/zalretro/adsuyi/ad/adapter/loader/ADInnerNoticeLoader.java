/*
 * Loads in-app notice ads. loadInternal sends extra data carrying only the timeout and uses the
 * ad's Context instead of an activity. On success, prepareInfo creates an ADInnerNoticeInfo, which
 * notifyReceive hands to the listener, and callSkip forwards skip events.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.bean.ADInnerNoticeInfo;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInnerNoticeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 渠道内部通知Loader
 */
public class ADInnerNoticeLoader extends ADBaseLoader<ADSuyiInnerNoticeAd, ADSuyiInnerNoticeAdListener, ADInnerNoticeListener, ADInnerNoticeInfo>{



    /**
     * 渠道内部通知显示方法.
     * @param activity Activity
     */
    public void adapterShow(Activity activity) {

    }

    @Override
    public final void callFailed(int errorCode, String errorMsg){
        super.callFailed(errorCode, errorMsg);
    }

    public final void callSkip() {
        if (listener != null) {
            listener.onAdSkip(adInfo);
        }
    }

    @Override
    protected final void loadInternal() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;
        // Only the timeout is applied; unlike the other loaders, no shake switch or extra map is
        // passed.
        ADExtraData adInnerNoticeExtraData = new ADExtraData();
        applyTimeout(adInnerNoticeExtraData);
        // Passes the ad's Context, not its activity, and strips hyphens from the position id.
        adapterLoadAd(mADSSPAd.getContext(), getPosId().replaceAll("-", ""), adInnerNoticeExtraData);
    }

    @Override
    protected final void notifyReceive() {
        if (adInfo != null && listener != null) {
            listener.onAdReceive(adInfo);
        }
    }

    @Override
    protected void prepareInfo() {
        // Rebuilt on each success and handed to the listener by notifyReceive.
        adInfo = new ADInnerNoticeInfo(
                adapterParams,
                this
        );
    }

    @Override
    protected final void initLoadListener(ADSuyiInnerNoticeAdListener listener) {
        this.listener = new ADInnerNoticeListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initBidListener(ADSuyiInnerNoticeAdListener listener) {
        this.listener = new ADInnerNoticeListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initParallelListener(ADSuyiInnerNoticeAdListener listener) {
        this.listener = new ADInnerNoticeListener(getPosId(), getPosName(), listener);
    }

    @Override
    public final void release() {
        // Frees adapter and info resources before super.release clears the params and listener.
        adapterRelease();
        if (adInfo != null) {
            adInfo.release();
        }
        super.release();
    }

}
