package com.sollerix.coco.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Drops counted statistics events (stat_preferences "events") older than thirty days, so the
 * stored list stays bounded while the daily report keeps failing.
 */
public class ExpiredEventCleaner {
    private static final int KEEP_DAYS = 30;

    private final Context context;

    public ExpiredEventCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DATE, -KEEP_DAYS);
        // ts is stored as yyyy-MM-dd, so the strings compare in date order.
        String oldest = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(limit.getTime());
        try {
            JSONArray events = new JSONArray(preferences.getString("events", "[]"));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (event.optString("ts").compareTo(oldest) >= 0) {
                    kept.put(event);
                }
            }
            if (kept.length() != events.length()) {
                preferences.edit().putString("events", kept.toString()).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
