/*
 * Remembers in "countdown_preference" whether the countdown prompt has been shown, reading false
 * until it is set. The setter writes through an explicit Editor and commit, which works the same
 * as the chained form used in the other preference classes.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CountdownPrefs {
    private SharedPreferences prefs;

    public CountdownPrefs(Context context) {
        prefs = context.getSharedPreferences("countdown_preference", Context.MODE_PRIVATE);
    }

    public boolean isCountdownPromptShown() {
        return prefs.getBoolean("is_showed_countdown_prompt", false);
    }

    public void setCountdownPromptShown(boolean shown) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_showed_countdown_prompt", shown);
        editor.commit();
    }
}
