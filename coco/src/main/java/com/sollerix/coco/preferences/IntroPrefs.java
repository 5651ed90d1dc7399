/*
 * Controls whether the intro is shown through one flag in "intro_preference" that defaults to
 * true. hideIntro turns it off, and showIntro, which VersionUpgrader.upgrade calls for stored
 * versions up to 30, turns it back on.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroPrefs {
    private SharedPreferences prefs;

    public IntroPrefs(Context context) {
        prefs = context.getSharedPreferences("intro_preference", Context.MODE_PRIVATE);
    }

    public boolean isShow() {
        return prefs.getBoolean("is_show", true);
    }

    public void showIntro() {
        prefs.edit().putBoolean("is_show", true).commit();
    }

    public void hideIntro() {
        prefs.edit().putBoolean("is_show", false).commit();
    }
}
