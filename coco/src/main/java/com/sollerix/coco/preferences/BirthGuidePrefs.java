/*
 * Persists one flag in "birth_guide" that records whether the birth guide was entered. The flag
 * reads as false until setEnterBirth(true) is committed.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class BirthGuidePrefs {
    private Context context;
    private SharedPreferences prefs;

    public BirthGuidePrefs(Context context) {
        this.context=context;
        this.prefs=context.getSharedPreferences("birth_guide",Context.MODE_PRIVATE);
    }

    public boolean isEnterBirth() {
        return prefs.getBoolean("enter_birth", false);
    }

    public void setEnterBirth(boolean enter) {
        prefs.edit().putBoolean("enter_birth", enter).commit();
    }

}
