package com.sollerix.coco.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which screens the user has opened at least once.
 */
public class FirstRunPrefs {
    private final SharedPreferences prefs;

    public FirstRunPrefs(Context context) {
        this.prefs = context.getSharedPreferences("first_run", Context.MODE_PRIVATE);
    }

    public boolean isLobbyOpened() {
        return prefs.getBoolean("lobby_opened", false);
    }

    public void setLobbyOpened(boolean opened) {
        prefs.edit().putBoolean("lobby_opened", opened).commit();
    }

    public void setThemeOpened(boolean opened) {
        prefs.edit().putBoolean("theme_opened", opened).commit();
    }
}
