/*
 * Stores one exit flag in "groupexit" that reads false until set; setExit takes a boxed Boolean,
 * so passing null throws NullPointerException on unboxing.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupExitPrefs {
    private SharedPreferences prefs;

    public GroupExitPrefs(Context context) {
        prefs = context.getSharedPreferences("groupexit", Context.MODE_PRIVATE);
    }

    public Boolean isExit() {
        return prefs.getBoolean("is_exit", false);
    }

    public void setExit(Boolean isExit) {
        prefs.edit().putBoolean("is_exit", isExit).commit();
    }
}
