package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseNativeInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADNativeListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the platform adapters' native loaders, in the shape of ADDrawVodLoader: a request that
 * gives an ad size asks for template (express) ads through adapterLoadExpressAd, otherwise for
 * self-rendered ads through adapterLoadNativeAd; the adapter answers with callSuccess(list).
 */
public class ADNativeLoader extends ADBaseLoader<ADSuyiNativeAd, ADSuyiNativeAdListener, ADNativeListener, ADBaseInfo> {

    private List<ADSuyiNativeAdInfo> nativeInfos;

    /**
     * 渠道自渲染信息流加载方法
     */
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData extraData) {
    }

    /**
     * 渠道模板信息流加载方法
     */
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData extraData) {
    }

    @Override
    public final void callFailed(int errorCode, String errorMsg) {
        super.callFailed(errorCode, errorMsg);
    }

    public <T extends ADBaseNativeInfo> void callSuccess(List<T> infos) {
        nativeInfos = new ArrayList<>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                T info = infos.get(i);
                info.setAdListener(listener);
                info.setPosName(getPosName());
                info.setPosId(getPosId());
                nativeInfos.add(info);
            }
        }
        notifyReceive();
    }

    @Override
    protected final void loadInternal() {
        if (ADSuyiAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null)return;
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        ADSuyiAdSize adSize = extraParams == null ? null : extraParams.getAdSize();
        ADExtraData extraData = newExtraData();
        extraData.setMute(mADSSPAd.isMute());
        extraData.setAdCount(adapterParams.getCount());
        applyTimeout(extraData);
        String posId = getPosId().replaceAll("-", "");
        if (adSize != null) {
            extraData.setAdWidth(adSize.getWidth());
            extraData.setAdHeight(adSize.getHeight());
            adapterLoadExpressAd(mADSSPAd.getActivity(), posId, extraData);
        } else {
            adapterLoadNativeAd(mADSSPAd.getActivity(), posId, extraData);
        }
    }

    @Override
    protected final void notifyReceive() {
        if (nativeInfos != null && listener != null) {
            listener.onAdReceive(nativeInfos);
        }
    }

    @Override
    protected final void initLoadListener(ADSuyiNativeAdListener listener) {
        this.listener = new ADNativeListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initBidListener(ADSuyiNativeAdListener listener) {
        this.listener = new ADNativeListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void initParallelListener(ADSuyiNativeAdListener listener) {
        this.listener = new ADNativeListener(getPosId(), getPosName(), listener);
    }

    @Override
    public final void release() {
        adapterRelease();
        if (nativeInfos != null) {
            for (ADSuyiNativeAdInfo info : nativeInfos) {
                info.release();
            }
        }
        super.release();
    }
}
