/*
 * Keeps a pending list as one JSON array string, plus an update time, in the private
 * "pending_preferences" file. removePending parses that string, filters it and writes it back, so
 * both it and setPendingList replace the whole list on each write.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingPrefs {
	private SharedPreferences prefs;

	public PendingPrefs(Context context) {
		prefs = context.getSharedPreferences("pending_preferences", Context.MODE_PRIVATE);
	}
	
	public void setPendingList(String list) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pending_list", list);
		editor.commit();
	}
	
	public String getPendingList(){
		return prefs.getString("pending_list", "");
	}
	
	/**
	 * Drops the item with this id from the stored list; true when one was there.
	 */
	public boolean removePending(String id) {
		try {
			// An empty store holds "", which does not parse as an array, so the JSONException path
			// returns false and nothing is written.
			JSONArray list = new JSONArray(getPendingList());
			JSONArray kept = new JSONArray();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// Every entry whose id matches is dropped, not only the first. An item without
				// "id" compares as "", and any element that is not an object throws, ending in
				// false with nothing written.
				if (!item.optString("id").equals(id)) {
					kept.put(item);
				}
			}
			// Equal lengths mean nothing matched, so the stored string is left exactly as it was.
			if (kept.length() == list.length()) {
				return false;
			}
			setPendingList(kept.toString());
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public long getPendingUpdateTime(){
		return prefs.getLong("pending_update_time", 0);
	}
	
	public void setPendingUpdateTime(long pending_update_time){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("pending_update_time", pending_update_time).commit();
	}
	
	public void clear(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
}
