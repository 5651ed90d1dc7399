/*
 * Tracks the device time zone's short display name in the private "Timezone" file, together with a
 * not-remind flag.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.funambol.util.r;

import java.util.TimeZone;

public class TimezonePrefs {
	private SharedPreferences prefs;
	String zoneName;
	public TimezonePrefs(Context context) {
		prefs = context.getSharedPreferences("Timezone", Context.MODE_PRIVATE);
		// The zone name is captured once here, so a zone change after construction is seen only by
		// a new instance.
		zoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
		// When r.a holds for the stored name, the current zone name is written so later
		// comparisons have a value to check against.
		if (r.a(prefs.getString("time", ""))) {
			setTime(zoneName);
		}
	}

	public void setTime(String time_zone){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("time", time_zone).commit();
	}

	public boolean updateZoneIfChanged() {
		// On a mismatch the new name is saved and not-remind is set to true, so a second call with
		// the same zone returns false.
		if (!prefs.getString("time", "").equals(zoneName)) {
			setTime(zoneName);
			setNotRemind(true);
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isNotRemind(){
		return prefs.getBoolean("not_remind", false);
	}
	
	public void setNotRemind(boolean is){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("not_remind", is).commit();
	}
}
