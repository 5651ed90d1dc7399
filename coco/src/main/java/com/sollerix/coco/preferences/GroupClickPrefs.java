/*
 * Keeps per-group enabled flags in "groupclick" under keys supplied by the caller. Any key never
 * written reads as enabled, and passing a null Boolean to the setter throws NullPointerException
 * when it is unboxed.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupClickPrefs {
    private SharedPreferences prefs;

    public GroupClickPrefs(Context context) {
        prefs = context.getSharedPreferences("groupclick", Context.MODE_PRIVATE);

    }

    public Boolean isGroupEnabled(String key) {
        return prefs.getBoolean(key, true);
    }

    public void setGroupEnabled(String key, Boolean enable) {
        prefs.edit().putBoolean(key, enable).commit();
    }
}
