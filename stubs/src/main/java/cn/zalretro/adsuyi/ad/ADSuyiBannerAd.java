/** Stand-in for ADSuyi ad-mediation SDK: the Banner ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiBannerAd extends BaseAd<ADSuyiBannerAdListener> {

    public ADSuyiBannerAd(Activity activity) {
        super(activity);
    }

    public ADSuyiBannerAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "banner";
    }
}
