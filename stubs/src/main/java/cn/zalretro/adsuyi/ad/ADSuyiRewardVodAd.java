/** Stand-in for ADSuyi ad-mediation SDK: the RewardVod ad request; it loads no ad and answers "no ad" (see BaseAd). */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.core.ad.BaseAd;

public class ADSuyiRewardVodAd extends BaseAd<ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    public ADSuyiRewardVodAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }
}
