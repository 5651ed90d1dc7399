package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the schedule editor's tip about pictures and places is still to be shown; it shows until
 * the user confirms it once.
 */
public class LobbyCachePrefs {
    private SharedPreferences prefs;

    public LobbyCachePrefs(Context context) {
        prefs = context.getSharedPreferences("lobby_cache", Context.MODE_PRIVATE);
    }

    public boolean shouldShowTip() {
        return prefs.getBoolean("show_tip", true);
    }

    public void setShowTip(boolean show) {
        prefs.edit().putBoolean("show_tip", show).commit();
    }
}
