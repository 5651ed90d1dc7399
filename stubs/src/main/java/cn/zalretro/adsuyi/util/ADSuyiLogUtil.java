/** Stand-in for ADSuyi ad-mediation SDK: debug log. */
package cn.zalretro.adsuyi.util;

import android.util.Log;

import cn.zalretro.adsuyi.ADSuyiSdk;

public class ADSuyiLogUtil {

    public static void d(String message) {
        if (ADSuyiSdk.getInstance().isDebug()) {
            Log.d("ADSuyi", message);
        }
    }
}
