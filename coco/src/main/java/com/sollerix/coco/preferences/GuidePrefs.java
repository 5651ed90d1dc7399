/*
 * Holds guide flags in "guide_preference": per-key guide flags, a schedule-guide switch and a
 * "my_huodong" switch.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePrefs {
    private SharedPreferences prefs;

    public GuidePrefs(Context context) {
        prefs = context.getSharedPreferences("guide_preference", Context.MODE_PRIVATE);
    }

    /**
     * The flag is inverted: a key never written reads true, meaning the guide is still pending,
     * and markGuideShown stores false for it.
     */
    public boolean isGuideShown(String key) {
        return prefs.getBoolean(key, true);
    }

    public void markGuideShown(String key) {
        prefs.edit().putBoolean(key, false).commit();
    }

    public void setShowScheduleGuide(boolean show) {
        prefs.edit().putBoolean("show_schedule_guide", show).commit();
    }

    public boolean isShowScheduleGuide() {
        // Unlike the per-key flags, this one defaults to false.
        return prefs.getBoolean("show_schedule_guide", false);
    }

    public void setMyHuodong(boolean show){
        prefs.edit().putBoolean("my_huodong", show).commit();
    }
}
