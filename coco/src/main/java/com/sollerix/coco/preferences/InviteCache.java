package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Users a schedule's invitation went to, as a JSON list, kept per "uuid_calendarId" key.
 */
public class InviteCache {
    private final SharedPreferences prefs;

    public InviteCache(Context context) {
        prefs = context.getSharedPreferences("invite_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String usersJson) {
        prefs.edit().putString(key, usersJson).commit();
    }
}
