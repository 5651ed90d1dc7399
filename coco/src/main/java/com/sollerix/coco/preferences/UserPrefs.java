/*
 * Stores a user id, a header, a header URL and a signature in the private "user_preferences" file;
 * clear wipes all of them together.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

// 用户信息章
public class UserPrefs {
    private SharedPreferences prefs;

    public UserPrefs(Context context) {
        prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public String getHeader() {
        // The string getters fall back to "". Header and header URL are separate keys, so setting
        // one leaves the other as it was.
        return prefs.getString("header", "");
    }

    public void setSignature(String signature) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("signature", signature).commit();
    }

    public String getSignature() {
        return prefs.getString("signature", "");
    }

    public void setHeader(String header) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("header", header).commit();
    }

    public void setUserId(long userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user_id", userId).commit();
    }

    public long getUserId() {
        // Long.MIN_VALUE marks an unset id, so callers can tell a stored 0 from nothing stored;
        // after clear this default is returned again.
        return prefs.getLong("user_id", Long.MIN_VALUE);
    }

    public void setHeaderUrl(String headerUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("header_url", headerUrl).commit();
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    public String getHeaderUrl() {
        return prefs.getString("header_url", "");
    }
}
