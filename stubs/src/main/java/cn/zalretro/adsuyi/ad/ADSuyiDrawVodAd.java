/** Stand-in for ADSuyi ad-mediation SDK: the DrawVod ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiDrawVodAd extends BaseAd<ADSuyiDrawVodAdListener> {

    public ADSuyiDrawVodAd(Activity activity) {
        super(activity);
    }

    public ADSuyiDrawVodAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "drawvod";
    }
}
