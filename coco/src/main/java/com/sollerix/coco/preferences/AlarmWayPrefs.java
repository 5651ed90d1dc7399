/*
 * Stores one integer switch, 0 by default, in "alarm_way". The file is opened with
 * MODE_MULTI_PROCESS, so fetching it again can reload writes made by another process of the app.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AlarmWayPrefs {
    private SharedPreferences prefs;

    public AlarmWayPrefs(Context context) {
        prefs = context.getSharedPreferences("alarm_way", Context.MODE_MULTI_PROCESS);
    }

    public int getSwitcher() {
        return prefs.getInt("switcher", 0);
    }

    public void saveSwitcher(int switcher) {
        prefs.edit().putInt("switcher", switcher).commit();
    }
}
