/*
 * Stores a server config object as flat string preferences and reads single keys back, returning
 * "" for an absent key. Each top-level value is saved through optString, so nested objects are
 * kept as JSON text. Keys missing from new data keep their old values. last_update_time is
 * committed even when the data fails to parse, in which case only the timestamp changes.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigPrefs {

	public static String getConfig(Context context,String key) {
		SharedPreferences preference = context
				.getSharedPreferences("online_config_preference", Context.MODE_PRIVATE);
		return preference.getString(key, "");
	}

	public static void saveConfig(Context context,String data) {
		SharedPreferences preference = context
				.getSharedPreferences("online_config_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		try {
			JSONObject jsonObject = new JSONObject(data);
			Iterator<?> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = ((String) keys.next());
				String value = jsonObject.optString(key, "");
				editor.putString(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		editor.putLong("last_update_time", System.currentTimeMillis());
		editor.commit();
	}
}
