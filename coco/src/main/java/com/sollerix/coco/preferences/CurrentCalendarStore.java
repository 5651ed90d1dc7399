package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The calendar that new schedules go into until the user picks another; 0 when none was kept.
 */
public class CurrentCalendarStore {
    private SharedPreferences prefs;

    public CurrentCalendarStore(Context context) {
        prefs = context.getSharedPreferences("current_calendar", Context.MODE_PRIVATE);
    }

    public long getCalendarId() {
        return prefs.getLong("calendar_id", 0L);
    }

    public void setCalendarId(long calendarId) {
        prefs.edit().putLong("calendar_id", calendarId).commit();
    }
}
