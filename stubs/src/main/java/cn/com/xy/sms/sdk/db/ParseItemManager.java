// Stand-in for the host SMS SDK's ParseItemManager (cn.com.xy.sms.sdk.db), which the SMS-parsing
// library cn.com.xy.sms.sdk.Iservice asks for its extraction patterns. The host keeps them in its
// database; here they are held in memory, put there by the host (the example, a test) beforehand.
package cn.com.xy.sms.sdk.db;

import java.util.HashMap;
import java.util.Map;

public class ParseItemManager {

    private static final Map<String, String> patterns = new HashMap<String, String>();

    private static String key(String sceneId, String matchId, int type) {
        return sceneId + "|" + matchId + "|" + type;
    }

    /** The host's side: stores the regex for one rule (type 1 scene rules, type 2 ad rules). */
    public static synchronized void putParsePatternString(String sceneId, String matchId, int type, String pattern) {
        patterns.put(key(sceneId, matchId, type), pattern);
    }

    /** The pattern stored for this rule, or null when the host holds none. */
    public static synchronized String getParsePatternString(String sceneId, String matchId, int type) {
        return patterns.get(key(sceneId, matchId, type));
    }

    /** Called after each parse to release the host's database; the in-memory store has nothing to release. */
    public static void closeSpecialDatebase() {
    }
}
