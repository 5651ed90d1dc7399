/** Stand-in for ADSuyi ad-mediation SDK: price conversion between cents and yuan. */
package cn.zalretro.adsuyi.core.util;

import java.util.ArrayList;

public class PriceUtil {

    public static double centToYuan(int cent) {
        return cent / 100d;
    }

    public static ArrayList<Integer> yuanToCent(ArrayList<Double> yuanList) {
        ArrayList<Integer> cents = new ArrayList<>();
        if (yuanList != null) {
            for (Double yuan : yuanList) {
                cents.add(yuan == null ? 0 : (int) Math.round(yuan * 100));
            }
        }
        return cents;
    }
}
