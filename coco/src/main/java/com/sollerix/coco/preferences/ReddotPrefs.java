/*
 * Holds red-dot state for the more tab in the private "more_tab_reddot" file: a first-enter count
 * starting at 0, a birth first-enter flag starting as true, and a time string starting as "".
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//更多界面prefs
public class ReddotPrefs {
	private SharedPreferences prefs;

	public ReddotPrefs(Context context) {
		prefs = context.getSharedPreferences("more_tab_reddot", Context.MODE_PRIVATE);
	}

	public void setFristEnterCount(int num){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("frist_enter_count", num).commit();
	}
	
	public String getTime() {
		return prefs.getString("time", "");
	}

	public boolean isBirthFristEnter(){
		return prefs.getBoolean("birth_frist_enter", true);
	}
	
	public int getFristEnterCount(){
		return prefs.getInt("frist_enter_count", 0);
	}
	
	public void setTime(String time) {
		// The time is kept as a plain string; no format is checked on write or read.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("time", time).commit();
	}

	public void setBirthFristEnter(boolean birthFristEnter) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("birth_frist_enter", birthFristEnter).commit();
	}
}
