/** Stand-in for ADSuyi ad-mediation SDK: screen size. */
package cn.zalretro.adsuyi.core.util;

import android.content.Context;

public class ScreenUtil {

    /** The screen width in pixels. */
    public static int screenSize(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
