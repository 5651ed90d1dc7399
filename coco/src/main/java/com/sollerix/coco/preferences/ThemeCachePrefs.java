/*
 * Wraps the "theme_cache_preference" file with a single clear that drops every cached key in one
 * synchronous commit.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeCachePrefs {
    private SharedPreferences prefs;

    public ThemeCachePrefs(Context context) {
        prefs = context.getSharedPreferences("theme_cache_preference", Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

}
