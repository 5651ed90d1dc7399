/** Stand-in for ADSuyi ad-mediation SDK: maps a position alias to its position id (an id maps to itself). */
package cn.zalretro.adsuyi.core.posid;

import java.util.HashMap;
import java.util.Map;

public class PosIdResolver {
    private static final PosIdResolver INSTANCE = new PosIdResolver();
    private final Map<String, String> aliases = new HashMap<>();

    public static PosIdResolver getInstance() {
        return INSTANCE;
    }

    public synchronized void putAlias(String alias, String posId) {
        aliases.put(alias, posId);
    }

    public synchronized String resolve(String posId) {
        String resolved = aliases.get(posId);
        return resolved != null ? resolved : posId;
    }
}
