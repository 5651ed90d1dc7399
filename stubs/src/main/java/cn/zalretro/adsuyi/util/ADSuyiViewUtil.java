/** Stand-in for ADSuyi ad-mediation SDK: view helpers. */
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ADSuyiViewUtil {

    /** Moves the ad view into the container (taking it out of any former parent). */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null) {
            return;
        }
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView);
    }
}
