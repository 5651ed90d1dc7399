/** Stand-in for ADSuyi ad-mediation SDK: reads a Kuaishou position id (a number); 0 when it is not one. */
package cn.zalretro.adsuyi.adapter.ksad.util;

public class AdIdParser {

    public static long parseAdId(String adspotId) {
        if (adspotId == null) {
            return 0L;
        }
        try {
            return Long.parseLong(adspotId.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
