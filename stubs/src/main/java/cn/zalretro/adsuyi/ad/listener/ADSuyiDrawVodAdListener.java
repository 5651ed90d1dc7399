/** Stand-in for ADSuyi ad-mediation SDK: draw (immersive) video ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;

public interface ADSuyiDrawVodAdListener extends ADSuyiAdListener<ADSuyiDrawVodAdInfo> {
    void onAdReceive(List<ADSuyiDrawVodAdInfo> adInfos);

    void onRenderSuccess(ADSuyiDrawVodAdInfo adInfo);

    void onRenderFailed(ADSuyiDrawVodAdInfo adInfo, ADSuyiError error);
}
