package com.sollerix.coco.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached server answers with the schedule categories: the user's own ones and the ones of the
 * office (group) calendars, kept as the JSON that was fetched.
 */
public class CategoryCache {
    private final SharedPreferences prefs;

    public CategoryCache(Context context) {
        this.prefs = context.getSharedPreferences("category_cache", Context.MODE_PRIVATE);
    }

    public String getScheduleJson() {
        return prefs.getString("schedule_json", null);
    }

    public void setScheduleJson(String json) {
        prefs.edit().putString("schedule_json", json).commit();
    }

    public String getGroupJson() {
        return prefs.getString("group_json", null);
    }
}
