/*
 * Holds two strings, a general list and a work list, in "calendar_category". Both read as empty
 * strings when never saved, and both are stored without parsing or validation, so their format is
 * left entirely to the callers.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CalendarCategoryPrefs {
    private SharedPreferences prefs;

    public CalendarCategoryPrefs(Context context) {
        prefs = context.getSharedPreferences("calendar_category", Context.MODE_PRIVATE);
    }

    public String getList() {
        return prefs.getString("list", "");
    }

    public void saveList(String list) {
        prefs.edit().putString("list", list).commit();
    }

    public String getWorkList() {
        return prefs.getString("work_list", "");
    }

    public void saveWorkList(String list) {
        prefs.edit().putString("work_list", list).commit();
    }

}
