package com.sollerix.coco.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ids of the calendars subscribed during one visit to the calendar lobby, comma separated in the
 * order they were added ("12,34"). The lobby clears them when it opens.
 */
public class CalendarPrefs {
    private final SharedPreferences prefs;

    public CalendarPrefs(Context context) {
        this.prefs = context.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE);
    }

    public String getRecentIds() {
        return prefs.getString("recent_ids", "");
    }

    public void reset() {
        prefs.edit().remove("recent_ids").commit();
    }
}
