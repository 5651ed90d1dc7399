/** Stand-in for ADSuyi ad-mediation SDK: maps a position alias to its position id; no alias is set in this build, so an id maps to itself. */
package cn.zalretro.adsuyi.core.posid;

public class PosIdResolver {
    private static final PosIdResolver INSTANCE = new PosIdResolver();

    public static PosIdResolver getInstance() {
        return INSTANCE;
    }

    public synchronized String resolve(String posId) {
        return posId;
    }
}
