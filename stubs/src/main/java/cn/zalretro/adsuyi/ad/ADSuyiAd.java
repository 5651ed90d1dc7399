/** Stand-in for ADSuyi ad-mediation SDK: an ad request object. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;

public interface ADSuyiAd {
    Activity getActivity();

    Context getContext();

    ADSuyiExtraParams getLocalExtraParams();

    String getAdType();

    boolean isReleased();

    void release();
}
