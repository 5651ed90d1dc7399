package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class ScheduleTokenPrefs {
	public ScheduleTokenPrefs(Context context) {
		prefs = context.getSharedPreferences("schedule_token", Context.MODE_PRIVATE);
	}

	private SharedPreferences prefs;

	/**
	 * Records the current time, then sweeps every stored Long token time more than 24 hours old
	 * (86,400,000 ms) out of the whole file.
	 */
	public void recordTokenTime(String token){
		prefs.edit().putLong(token, System.currentTimeMillis()).commit();
		//判断并删除过期的token
		Set<? extends Map.Entry<String, ?>> all = prefs.getAll().entrySet();
		for (Map.Entry<String, ?> entry : all) {
			Object value = entry.getValue();
			// Removing the token's own timestamp goes through the same rule; the schedule_id
			// entry is also a Long but holds an identifier, not a time, so it is skipped.
			if(value instanceof Long && !"schedule_id".equals(entry.getKey())
					&& System.currentTimeMillis() - (Long) value > 1000 * 60 * 60 * 24){
				prefs.edit().remove(entry.getKey()).apply();
			}
		}
	}

	/**
	 * An unknown token reads as time 0, so it is always past the 24-hour window and returns false.
	 */
	public boolean isTokenValid(String token){
		long time = prefs.getLong(token, 0);
		return System.currentTimeMillis() - time < 1000 * 60 * 60 * 24;
	}
	public void setSourceName(String sourceName) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("source_name", sourceName).commit();
	}
	public void setSourceUrl(String sourceUrl) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("source_url", sourceUrl).commit();
	}
	public String getSourceUrl() {
		return prefs.getString("source_url", null);
	}
	public String getSourceName() {
		return prefs.getString("source_name", null);
	}

	public void setScheduleId(long id) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("schedule_id", id).commit();
	}

	public long getScheduleId() {
		return prefs.getLong("schedule_id", 0);
	}
}
