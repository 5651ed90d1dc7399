/*
 * Wraps the private "punch_task" preferences file that holds the stored task JSON, the last sync
 * date and one last-checked date per task id.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.content.SharedPreferences;

public class PunchTaskPrefs {
	
	private Context context;
	
	private SharedPreferences prefs;
	
	public PunchTaskPrefs(Context context) {
		this.context = context;
		
		prefs = context.getSharedPreferences("punch_task", Context.MODE_PRIVATE);
	}

	public void setSyncDate(int sync_date) {
		prefs.edit().putInt("sync_date", sync_date).commit();
	}

	/**
	 * Uses the task id itself as the key, so it shares the key space with "sync_date" and
	 * "punch_json"; the getters return 0 or "" when a key is absent.
	 */
	public void setCheckedDate(String task_id, int date) {
		prefs.edit().putInt(task_id, date).commit();
	}
	
	public void setPunchJson(String punch_json) {
		prefs.edit().putString("punch_json", punch_json).commit();
	}
	
	public int getSyncDate() {
		return prefs.getInt("sync_date", 0);
	}

	public int getCheckedDate(String task_id) {
		return prefs.getInt(task_id, 0);
	}
	
	public String getPunchJson() {
		return prefs.getString("punch_json", "");
	}
	
	public void clearAll() {
		prefs.edit().clear().commit();
	}
}
