/*
 * Loads draw-style video ads that can return several ads at once, and delivers them as a list
 * rather than as a single adInfo. loadInternal picks a width and height from the screen or the
 * caller's size, builds extra data with count and timeout, and calls adapterLoadAd. The platform
 * side answers with callSuccess(list), which tags each info with this loader's params, listener,
 * name and id and hands the list to the listener. prepareInfo is not overridden, so adInfo stays
 * unset unless something else assigns it.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.core.util.ScreenUtil;
import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADDrawVodInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADDrawVodListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 渠道沉浸视频Loader
 */
public class ADDrawVodLoader extends ADBaseLoader<ADSuyiDrawVodAd, ADSuyiDrawVodAdListener, ADDrawVodListener, ADBaseInfo>{

    /**
     * Filled by callSuccess(list); notifyReceive delivers nothing while this is null.
     */
    private List<ADSuyiDrawVodAdInfo> drawVodInfos;

    /**
     * 渠道沉浸视频专业方法
     */
    public void adapterShow(ViewGroup container) {

    }

    @Override
    public final void callFailed(int errorCode, String errorMsg){
        super.callFailed(errorCode, errorMsg);
    }

    /**
     * This overload skips the base callSuccess. It does not update ecpm or notify a bid or
     * parallel callback; the list goes straight to notifyReceive.
     */
    public <T extends ADDrawVodInfo> void callSuccess(List<T> infos){
        try {
            // Each call replaces any earlier list. Null or empty input gives an empty list, which
            // is still delivered.
            drawVodInfos = new ArrayList<>();
            if (infos != null && infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    infos.get(i).setAdapterParams(adapterParams);
                    infos.get(i).setAdListener(listener);
                    infos.get(i).setPosName(getPosName());
                    infos.get(i).setPosId(getPosId());
                    drawVodInfos.add(infos.get(i));
                }
            }
        } catch (Exception e) {
            // Any exception while tagging an element reports failure code -20136 and skips
            // delivery.
            callFailed(-20136, "\u6e20\u9053\u6c89\u6d78\u89c6\u9891\u6570\u636e\u5f02\u5e38infos\u5bf9\u8c61\u5df2\u6e05\u7a7a");
            return;
        }
        notifyReceive();
    }

    @Override
    protected final void loadInternal() {
        // Returns without reporting failure when the ad is released or when params, platform,
        // position or listener are missing.
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;

        int width = ScreenUtil.screenSize(mADSSPAd.getActivity());
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Keeps the screen's aspect ratio at the chosen width, and the long multiply avoids int
        // overflow. For example, width 720 on a 1080x2400 screen gives 720*2400/1080 = 1600. A
        // zero screen width falls back to a square.
        int height = metrics.widthPixels > 0 ? (int) ((long) width * metrics.heightPixels / metrics.widthPixels) : width;

        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        if (extraParams != null) {

            ADSuyiAdSize adSize = extraParams.getAdSize();
            if (adSize != null) {
                // Only positive sizes override, so 0 or a negative value keeps the computed width
                // or height.
                if (adSize.getWidth() > 0) {
                    width = adSize.getWidth();
                }
                if (adSize.getHeight() > 0) {
                    height = adSize.getHeight();
                }
            }

            adShakeDisable = extraParams.isAdShakeDisable();
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData drawVodExtraData = new ADExtraData();
        drawVodExtraData.setAdShakeDisable(adShakeDisable);
        drawVodExtraData.setAdWidth(width);
        drawVodExtraData.setAdHeight(height);
        drawVodExtraData.setExtraMap(extraMap);
        drawVodExtraData.setAdCount(adapterParams.getCount());
        applyTimeout(drawVodExtraData);
        // Hyphens are stripped from the platform position id before the adapter sees it.
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), drawVodExtraData);
    }

    @Override
    protected final void notifyReceive() {
        if (drawVodInfos != null && listener != null) {
            listener.onAdReceive(drawVodInfos);
        }
    }


    @Override
    protected final void initLoadListener(ADSuyiDrawVodAdListener listener) {
        // All three init hooks wrap the caller's listener with the same position id and name, so
        // the listener behaves the same in every mode.
        this.listener = new ADDrawVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initBidListener(ADSuyiDrawVodAdListener listener) {
        this.listener = new ADDrawVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initParallelListener(ADSuyiDrawVodAdListener listener) {
        this.listener = new ADDrawVodListener(getPosId(), getPosName(), listener);
    }

    @Override
    public final void release() {
        // Adapter cleanup runs while params and listener are still set; super.release clears them
        // afterwards.
        adapterRelease();
        if (adInfo != null) {
            adInfo.release();
        }
        super.release();
    }
}
