/** Stand-in for ADSuyi ad-mediation SDK: the Native ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiNativeAd extends BaseAd<ADSuyiNativeAdListener> {

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public ADSuyiNativeAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "native";
    }
}
