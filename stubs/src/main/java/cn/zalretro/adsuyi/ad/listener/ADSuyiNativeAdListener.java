/** Stand-in for ADSuyi ad-mediation SDK: native ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

public interface ADSuyiNativeAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(List<ADSuyiNativeAdInfo> adInfos);
}
