/** Stand-in for ADSuyi ad-mediation SDK: forwards a native adapter's callbacks to the caller's listener; render and visibility events have no caller-side callback and are dropped. */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADNativeListener extends ADBaseListener<ADSuyiNativeAdListener> {

    public ADNativeListener(String platformPosId, String platform, ADSuyiNativeAdListener adListener) {
        super(platformPosId, platform, adListener);
    }

    public void onAdReceive(List<ADSuyiNativeAdInfo> adInfos) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfos);
        }
    }

    public void onRenderSuccess(ADSuyiAdInfo adInfo) {
    }

    public void onRenderFailed(ADSuyiAdInfo adInfo, int code, String message) {
    }

    public void onViewShow(ADSuyiAdInfo adInfo) {
    }

    public void onViewHide(ADSuyiAdInfo adInfo) {
    }
}
