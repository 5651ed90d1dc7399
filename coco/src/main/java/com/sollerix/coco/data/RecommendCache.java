package com.sollerix.coco.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last recommendation menu from the server: the campaign JSON and the recommended-apps
 * JSON, each under its own key.
 */
public class RecommendCache {
	private final SharedPreferences prefs;

	public RecommendCache(Context context) {
		prefs = context.getSharedPreferences("recommend_cache", Context.MODE_PRIVATE);
	}

	/**
	 * The recommended-apps JSON array as last stored, or null.
	 */
	public String load() {
		return prefs.getString("recommended_soft", null);
	}

	public void saveRecommendedSoft(String json) {
		prefs.edit().putString("recommended_soft", json).commit();
	}

	public String loadCampaign() {
		return prefs.getString("campain", null);
	}

	public void saveCampaign(String json) {
		prefs.edit().putString("campain", json).commit();
	}
}
