/** Stand-in for ADSuyi ad-mediation SDK: forwards a full-screen video adapter's callbacks to the caller's listener. */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class ADFullScreenVodListener extends ADBaseListener<ADSuyiFullScreenVodAdListener> {

    public ADFullScreenVodListener(String platformPosId, String platform, ADSuyiFullScreenVodAdListener adListener) {
        super(platformPosId, platform, adListener);
    }

    public void onAdReceive(ADSuyiAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }

    public void onVideoCache(ADSuyiAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onVideoCache(adInfo);
        }
    }

    public void onVideoComplete(ADSuyiAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(adInfo);
        }
    }

    public void onVideoError(ADSuyiAdInfo adInfo, int code, String message) {
        if (getAdListener() != null) {
            getAdListener().onVideoError(adInfo, new ADSuyiError(code, message));
        }
    }
}
