/** Stand-in for ADSuyi ad-mediation SDK: base of the adapter-side listeners: forwards an adapter's callbacks to the caller's listener. */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.core.loader.BaseAdLoadLooper;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ADBaseListener<T extends ADSuyiAdListener> {
    private final String platformPosId;
    private final String platform;
    private final T adListener;
    private BaseAdLoadLooper baseAdLoadLooper;

    public ADBaseListener(String platformPosId, String platform, T adListener) {
        this.platformPosId = platformPosId;
        this.platform = platform;
        this.adListener = adListener;
    }

    public T getAdListener() {
        return adListener;
    }

    public void setBaseAdLoadLooper(BaseAdLoadLooper baseAdLoadLooper) {
        this.baseAdLoadLooper = baseAdLoadLooper;
    }

    public void onAdFailed(int code, String message) {
        if (adListener != null) {
            adListener.onAdFailed(new ADSuyiError(code, message));
        }
    }

    public void onAdExpose(ADSuyiAdInfo adInfo) {
        if (adListener != null) {
            adListener.onAdExpose(adInfo);
        }
    }

    public void onAdClick(ADSuyiAdInfo adInfo) {
        if (adListener != null) {
            adListener.onAdClick(adInfo);
        }
    }

    public void onAdClose(ADSuyiAdInfo adInfo) {
        if (adListener != null) {
            adListener.onAdClose(adInfo);
        }
    }
}
