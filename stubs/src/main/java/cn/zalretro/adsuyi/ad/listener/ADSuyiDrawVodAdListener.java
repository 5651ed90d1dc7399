/** Stand-in for ADSuyi ad-mediation SDK: draw (immersive) video ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;

public interface ADSuyiDrawVodAdListener extends ADSuyiAdListener<ADSuyiDrawVodAdInfo> {
    void onAdReceive(List<ADSuyiDrawVodAdInfo> adInfos);
}
