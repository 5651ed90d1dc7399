/*
 * Stores notification settings, a timestamp, an interval and a week-calendar flag, in
 * "notify_preference". The file is opened with MODE_MULTI_PROCESS so it is reloaded when another
 * process has changed it.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyPrefs {

	private SharedPreferences prefs;

	public NotifyPrefs(Context context) {
		prefs = context.getSharedPreferences("notify_preference",
				Context.MODE_MULTI_PROCESS);
	}
	
	public void clear(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear().commit();
	}
	
	public long getTimestamp(){
		return prefs.getLong("timestamp", 0);
	}
	
	public boolean isNotifyWeekCalendar(){
		// The week-calendar flag is on by default: it reads true until set to false, and true
		// again after clear.
		return prefs.getBoolean("notify_week_calendar", true);
	}
	
	public void setTimestamp(long timestamp){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("timestamp", timestamp).commit();
	}

	public void setInterval(int interval) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("interval", interval).commit();
	}

	public void setNotifyWeekCalendar(boolean notify_week_calendar) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("notify_week_calendar", notify_week_calendar).commit();
	}

}
