/*
 * Keeps a local pictures URL string and a revise-name flag in the private "schedule_local_pics"
 * file, each written with a blocking commit.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalPicsPrefs {
	private SharedPreferences prefs;
	private Context context;
	
	public LocalPicsPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("schedule_local_pics",Context.MODE_PRIVATE);
	}
	
	public String getLocalPicsUrl(){
		// Returns "" rather than null when no URL has been saved.
		return prefs.getString("local_pics_url", "");
	}
	
	public void setLocalPicsUrl(String local_pics_url) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("local_pics_url", local_pics_url).commit();
	}
	
	public void setReviseLocalPicsName(boolean boo){
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("reviseLocalPicsName", boo).commit();
	}
}
