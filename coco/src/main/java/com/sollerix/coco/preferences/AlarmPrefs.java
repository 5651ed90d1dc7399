/*
 * Stores alarm settings in the private "alarm" file: a default time, the alert ring's name and
 * path, an all-day value and a default advance time. Each is an int or a string with a fixed
 * fallback when unset. The context is kept so that getAlertRingName can load its fallback from a
 * string resource each time it reads.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.coco.R;

public class AlarmPrefs {
    private Context context;
    private SharedPreferences prefs;

    public AlarmPrefs(Context context) {
        this.context=context;
        this.prefs=context.getSharedPreferences("alarm",Context.MODE_PRIVATE);
    }

    public int getDefaultTime() {
        // When nothing is saved, the fallback is 60*60*9 = 32400.
        return prefs.getInt("default_time", 60*60*9);
    }

    public void saveDefaultTime(int time) {
        prefs.edit().putInt("default_time", time).commit();
    }

    public String getAlertRingName() {
        // string resource with the default ring name
        String result=prefs.getString("alert_ring_name",context.getString(R.string.alarm_default_ring));
        // A saved empty name also falls back to the resource string, so storing "" restores the
        // default name instead of showing a blank.
        if (result.equals("")){
            result=context.getString(R.string.alarm_default_ring);
        }
        return result;
    }

    public void saveAlertRingName(String name){
        prefs.edit().putString("alert_ring_name", name).commit();
    }

    public String getAlertRingPath(){
        // Returns an empty path until a ring path has been saved.
        return prefs.getString("alert_ring_path", "");
    }

    public void saveAlertRingPath(String path){
        prefs.edit().putString("alert_ring_path", path).commit();
    }

    public int getAlarmAllDay(){
        // Reads as 0 until a value is saved.
        return prefs.getInt("alarm_allday",0);
    }

    public void saveAlarmAllDay(int time){
        prefs.edit().putInt("alarm_allday", time).commit();
    }

    public int getDefaultAdvanceAlarmTime() {
        // Reads as 10 until a value is saved.
        return prefs.getInt("default_advance_alarm_time", 10);
    }

    public void saveDefaultAdvanceAlarmTime(int time) {
        prefs.edit().putInt("default_advance_alarm_time", time).commit();
    }
}
