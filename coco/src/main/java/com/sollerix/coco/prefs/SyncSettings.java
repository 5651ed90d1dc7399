package com.sollerix.coco.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether schedules may be moved out of a calendar (the "move out" option of the calendar
 * settings screen).
 */
public class SyncSettings {
    private final SharedPreferences prefs;

    public SyncSettings(Context context) {
        this.prefs = context.getSharedPreferences("sync_settings", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).commit();
    }
}
