/** Stand-in for ADSuyi ad-mediation SDK: forwards a draw-video adapter's callbacks to the caller's listener. */
package cn.zalretro.adsuyi.ad.adapter.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;

public class ADDrawVodListener extends ADBaseListener<ADSuyiDrawVodAdListener> {

    public ADDrawVodListener(String platformPosId, String platform, ADSuyiDrawVodAdListener adListener) {
        super(platformPosId, platform, adListener);
    }

    public void onAdReceive(List<ADSuyiDrawVodAdInfo> adInfos) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfos);
        }
    }
}
