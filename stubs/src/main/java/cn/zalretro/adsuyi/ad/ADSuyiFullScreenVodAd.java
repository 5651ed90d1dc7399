/** Stand-in for ADSuyi ad-mediation SDK: the FullScreenVod ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiFullScreenVodAd extends BaseAd<ADSuyiFullScreenVodAdListener> {

    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }

    public ADSuyiFullScreenVodAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "fullscreenvod";
    }
}
