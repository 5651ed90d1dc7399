/** Stand-in for ADSuyi ad-mediation SDK: in-app notice ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiInnerNoticeAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);

    void onAdSkip(ADSuyiAdInfo adInfo);
}
