package com.sollerix.coco.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last weekly recommendation response and whether it held any calendar.
 */
public class RecommendStore {
	private final SharedPreferences prefs;
	private String recommendations;

	public RecommendStore(Context context) {
		prefs = context.getSharedPreferences("weekly_recommend", Context.MODE_PRIVATE);
	}

	/**
	 * Reads the stored response into memory and returns it (null when none was stored).
	 */
	public String load() {
		recommendations = prefs.getString("recommendations", null);
		return recommendations;
	}

	public String getRecommendations() {
		return recommendations;
	}

	public void saveRecommendations(String json) {
		recommendations = json;
		prefs.edit().putString("recommendations", json).commit();
	}

	public boolean isEmpty() {
		return prefs.getBoolean("empty", true);
	}

	public void setEmpty(boolean empty) {
		prefs.edit().putBoolean("empty", empty).commit();
	}

	public boolean isEnabled() {
		return prefs.getBoolean("enabled", false);
	}

	public void setEnabled(boolean enabled) {
		prefs.edit().putBoolean("enabled", enabled).commit();
	}

	public boolean isSynced() {
		return prefs.getBoolean("synced", false);
	}

	public void setNeedSync(Boolean needSync) {
		prefs.edit().putBoolean("need_sync", needSync).commit();
	}
}
