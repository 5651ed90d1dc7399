package com.sollerix.coco.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The daily almanac alert: whether it is on, and the day it was last shown, so that it shows at
 * most once a day.
 */
public class HuangliHelper {
    private final SharedPreferences prefs;

    public HuangliHelper(Context context) {
        this.prefs = context.getSharedPreferences("huangli_alert", Context.MODE_PRIVATE);
    }

    public boolean isAlertEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public void setAlertEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).commit();
    }

    /** True while the alert has not been shown today. */
    public boolean shouldAlert() {
        return !today().equals(prefs.getString("alerted_day", ""));
    }

    public void markAlerted() {
        prefs.edit().putString("alerted_day", today()).commit();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
