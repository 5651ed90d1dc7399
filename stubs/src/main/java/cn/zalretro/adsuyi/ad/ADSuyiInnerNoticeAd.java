/** Stand-in for ADSuyi ad-mediation SDK: the InnerNotice ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiInnerNoticeAd extends BaseAd<ADSuyiInnerNoticeAdListener> {

    public ADSuyiInnerNoticeAd(Activity activity) {
        super(activity);
    }

    public ADSuyiInnerNoticeAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "innernotice";
    }
}
