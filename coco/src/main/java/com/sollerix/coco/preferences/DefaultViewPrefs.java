/*
 * Stores the default view state as an int in "default_view_preferences", opened with
 * MODE_MULTI_PROCESS; the state reads as 1 when unset. clear removes the saved state, so the next
 * read returns 1 again.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultViewPrefs {
    private SharedPreferences prefs;

    public DefaultViewPrefs(Context context) {
        prefs = context.getSharedPreferences("default_view_preferences", Context.MODE_MULTI_PROCESS);
    }

    public int getDefaultState() {
        return prefs.getInt("default_state", 1);
    }

    public void saveDefaultState(int state) {
        prefs.edit().putInt("default_state", state).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

}
