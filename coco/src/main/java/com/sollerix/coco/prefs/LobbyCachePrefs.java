package com.sollerix.coco.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State the calendar lobby keeps between visits.
 */
public class LobbyCachePrefs {
    private final SharedPreferences prefs;

    public LobbyCachePrefs(Context context) {
        this.prefs = context.getSharedPreferences("lobby_cache", Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
