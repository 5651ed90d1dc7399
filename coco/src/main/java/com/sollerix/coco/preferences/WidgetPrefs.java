/*
 * Stores 4x2 widget update times as longs in the private "widget" file.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//widget章
public class WidgetPrefs {
    private SharedPreferences prefs;
    private Context context;

    public WidgetPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
    }

    /**
     * Writes "widget4x2_update_time", a different key from the "widget4x2_last_update_time" that
     * getWidget4x2LastUpdateTime reads, so this value is not returned by that getter.
     */
    public void setWidget4x2UpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("widget4x2_update_time", time).commit();
    }

    public long getWidget4x2LastUpdateTime() {
        // Returns 0 until setWidget4x2LastUpdateTime has run.
        return prefs.getLong("widget4x2_last_update_time", 0);
    }

    public void setWidget4x2LastUpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("widget4x2_last_update_time", time).commit();
    }
}
