package com.sollerix.coco.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached server data of single schedules (for example their participants), one JSON string per
 * key of the form uuid + "_" + calendar id.
 */
public class ScheduleCacheStore {
    private final SharedPreferences prefs;

    public ScheduleCacheStore(Context context) {
        this.prefs = context.getSharedPreferences("schedule_cache", Context.MODE_PRIVATE);
    }

    public String getCache(String key) {
        return prefs.getString(key, null);
    }
}
