/*
 * Tracks per-day display in the "AdShow" file by storing today's local date, formatted as
 * yyyyMMdd, under two separate keys, "date" and "huangli_date". Each is…Changed check returns true
 * until the matching save call runs on the same calendar day, so a caller shows the item when the
 * check is true and then saves. Every call creates a new SimpleDateFormat that uses the default
 * time zone.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdShowPrefs {
    private SharedPreferences prefs;

    public AdShowPrefs(Context context) {
        prefs = context.getSharedPreferences("AdShow", Context.MODE_PRIVATE);
    }

    public boolean isDateChanged() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentDate = formatter.format(new Date());
        // An unset key reads as an empty string, which never equals a formatted date, so the first
        // check after install returns true.
        return !currentDate.equals(prefs.getString("date", ""));
    }

    public boolean isHuangliDateChanged() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentDate = formatter.format(new Date());
        return !currentDate.equals(prefs.getString("huangli_date", ""));
    }

    public void saveAdDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentDate = formatter.format(new Date());
        prefs.edit().putString("date", currentDate).commit();
    }

    public void saveHuangliDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentDate = formatter.format(new Date());
        prefs.edit().putString("huangli_date", currentDate).commit();
    }
}
