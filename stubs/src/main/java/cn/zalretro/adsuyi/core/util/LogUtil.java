/** Stand-in for ADSuyi ad-mediation SDK: internal debug log. */
package cn.zalretro.adsuyi.core.util;

import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

public class LogUtil {

    public static void d(String message) {
        ADSuyiLogUtil.d(message);
    }
}
