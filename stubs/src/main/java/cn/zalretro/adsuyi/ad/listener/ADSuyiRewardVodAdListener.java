/** Stand-in for ADSuyi ad-mediation SDK: rewarded video ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiRewardVodAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);

    void onReward(ADSuyiAdInfo adInfo);

    void onVideoComplete(ADSuyiAdInfo adInfo);
}
