/** Stand-in for ADSuyi ad-mediation SDK: remembers which positions were already exposed in this process. */
package cn.zalretro.adsuyi.core.exposure;

import java.util.HashSet;
import java.util.Set;

public class ExposureTracker {
    private static final ExposureTracker INSTANCE = new ExposureTracker();
    private final Set<String> exposed = new HashSet<>();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public synchronized boolean canExpose(String posId) {
        return !exposed.contains(posId);
    }

    public synchronized void markExposed(String posId) {
        exposed.add(posId);
    }
}
