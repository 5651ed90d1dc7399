package com.sollerix.coco.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.coco.stat.EventLogger;

/**
 * Starts the app's own statistics: on the very first start the user is marked new, so the next
 * daily report carries is_new = 1.
 */
public class StatisticsHelper {

    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("inited", false)) {
            EventLogger.markNewUser(context);
            preferences.edit().putBoolean("inited", true).commit();
        }
    }
}
