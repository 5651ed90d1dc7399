/** Stand-in for ADSuyi ad-mediation SDK: forwards an in-app notice adapter's callbacks to the caller's listener. */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADInnerNoticeListener extends ADBaseListener<ADSuyiInnerNoticeAdListener> {

    public ADInnerNoticeListener(String platformPosId, String platform, ADSuyiInnerNoticeAdListener adListener) {
        super(platformPosId, platform, adListener);
    }

    public void onAdReceive(ADSuyiAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }

    public void onAdSkip(ADSuyiAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdSkip(adInfo);
        }
    }
}
