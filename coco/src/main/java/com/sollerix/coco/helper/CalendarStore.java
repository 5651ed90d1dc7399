package com.sollerix.coco.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Badges of the side menu: an update of the calendars and an update of the menu itself.
 */
public class CalendarStore {
    private final SharedPreferences prefs;

    public CalendarStore(Context context) {
        this.prefs = context.getSharedPreferences("menu_badges", Context.MODE_PRIVATE);
    }

    public boolean hasCalendarUpdate() {
        return prefs.getBoolean("calendar_update", false);
    }

    public boolean hasMenuUpdate() {
        return prefs.getBoolean("menu_update", false);
    }
}
