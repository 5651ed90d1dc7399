/*
 * Stores per-type visibility flags, per-account huangli review flags and cached motto text and
 * image pairs in the multi-process "life_info_preferences" file. Every write commits
 * synchronously.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LifeInfoPreferences {
	private SharedPreferences prefs;
	/**
	 * While true, isShown reports the "HUANGLI" type, in any letter case, as hidden whatever the
	 * stored flag says.
	 */
	private boolean huangliHidden = false;
	public LifeInfoPreferences(Context context) {
		prefs = context.getSharedPreferences("life_info_preferences",
				Context.MODE_MULTI_PROCESS);
	}	
	public void saveFlag(String type, boolean value) {
		prefs.edit().putBoolean(type, value).commit();
	}	
	public boolean isShown(String type) {
		if(huangliHidden && "HUANGLI".compareToIgnoreCase(type) == 0){
			return false;
		}
		// A type with no saved flag counts as shown.
		return prefs.getBoolean(type, true);
	}	
	public boolean isHuangliReviewed(String accountType) {
		// A null or empty account type maps to "none", the same fallback setHuangliReviewed uses,
		// so both methods share the "none_huangli_review" key.
		if (accountType == null || accountType.isEmpty()) {
			accountType = "none";
		}
		return prefs.getBoolean(accountType + "_huangli_review", false);
	}
	public void saveMotto(String key, String text, String img) {
		prefs.edit().putString("motto_txt_" + key, text)
				.putString("motto_img_" + key, img).commit();
	}
	public String[] getMotto(String key){
		// Presence is judged by the text key alone, and a missing image reads as "". Null means no
		// motto was saved for this key.
		if(prefs.contains("motto_txt_" + key)){
			String[] strs = new String[2];
			strs[0] = prefs.getString("motto_txt_" + key, "");
			strs[1] = prefs.getString("motto_img_" + key, "");
			return strs;
		}
		return null;
	}	
	public void setHuangliReviewed(String accountType, boolean reviewed) {
		if (accountType == null || accountType.isEmpty()) {
			accountType = "none";
		}
		// the stored flag is the inverse of the given value
		prefs.edit().putBoolean(accountType + "_huangli_review", !reviewed)
				.commit();
	}
}
