package com.sollerix.coco.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags about themes and messages: a new theme waiting to be announced, unread messages, and the
 * free mode that allows inviting.
 */
public class ThemePrefs {
    private final SharedPreferences prefs;

    public ThemePrefs(Context context) {
        this.prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }

    public boolean hasNewTheme() {
        return prefs.getBoolean("has_new_theme", false);
    }

    public void setHasNewTheme(boolean hasNewTheme) {
        prefs.edit().putBoolean("has_new_theme", hasNewTheme).commit();
    }

    public boolean hasNewMessages() {
        return prefs.getBoolean("has_new_messages", false);
    }

    public boolean isFreeEnabled() {
        return prefs.getBoolean("free_enabled", false);
    }
}
