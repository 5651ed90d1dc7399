/** Stand-in for ADSuyi ad-mediation SDK: material (creative) reporting; off for every platform, so nothing is sent. */
package cn.zalretro.adsuyi.core.material;

import java.util.List;
import java.util.Map;

public class MaterialReporter {
    private static final MaterialReporter INSTANCE = new MaterialReporter();

    public static MaterialReporter getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String platform) {
        return false;
    }

    public void report(String materialKey, int platformId, String platform, String posId, int posIdKey, String traceId,
                       List<Map<String, Object>> materials) {
    }
}
