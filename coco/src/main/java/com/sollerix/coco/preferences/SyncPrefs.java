/*
 * Keeps sync switches for notes, schedules and birthdays, plus the last sync time, in
 * "sync_preference". The file is opened with MODE_MULTI_PROCESS so changes from another process
 * are picked up, and clear resets all of it.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//同步设置章
public class SyncPrefs {
    private SharedPreferences prefs;

    public SyncPrefs(Context context) {
        prefs = context.getSharedPreferences("sync_preference", Context.MODE_MULTI_PROCESS);
    }

    public boolean isNote() {
        // All three switches read false until they are set.
        return prefs.getBoolean("note", false);
    }

    public boolean isSchedule() {
        return prefs.getBoolean("schedule", false);
    }

    public void setSchedule(boolean sync) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("schedule", sync).commit();
    }

    public void setBirth(boolean birth) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("birth", birth).commit();
    }

    public void updateSyncTime() {
        SharedPreferences.Editor editor = prefs.edit();
        // Stamps the current wall-clock time in milliseconds; getSyncTime returns 0 until this
        // first runs, and again after clear.
        editor.putLong("synctime", System.currentTimeMillis()).commit();
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    public void setNote(boolean note) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("note", note).commit();
    }

    public long getSyncTime() {
        return prefs.getLong("synctime", 0);
    }

    public boolean isBirth() {
        return prefs.getBoolean("birth", false);
    }
}
