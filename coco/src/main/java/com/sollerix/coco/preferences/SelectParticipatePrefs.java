package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SelectParticipatePrefs {
	private SharedPreferences prefs;
	
	/**
	 * Only clear() is offered, and it empties the whole file.
	 */
	public SelectParticipatePrefs(Context context){
		prefs = context.getSharedPreferences("select_participate_list", Context.MODE_PRIVATE);
	}
	
	public void clear(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear().commit();
	}

	/**
	 * The participant list loaded so far, as the JSON the select-participate screen wrote; null
	 * when nothing is stored.
	 */
	public String loadUsersJson(){
		return prefs.getString("users", null);
	}

	public void saveUsersJson(String json){
		prefs.edit().putString("users", json).commit();
	}
}
