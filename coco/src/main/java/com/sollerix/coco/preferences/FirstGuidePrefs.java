/*
 * Wraps the "first_guide" preference file; its only operation, clear, removes every key in that
 * file in one synchronous commit.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstGuidePrefs {
    private Context context;
    private SharedPreferences prefs;

    public FirstGuidePrefs(Context context) {
        this.context=context;
        this.prefs=context.getSharedPreferences("first_guide",Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

}
