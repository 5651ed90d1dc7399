/** Stand-in for ADSuyi ad-mediation SDK: the splash ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiSplashAd extends BaseAd<ADSuyiSplashAdListener> {
    private final ViewGroup container;
    private boolean immersive;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isImmersive() {
        return immersive;
    }

    @Override
    public String getAdType() {
        return "splash";
    }
}
