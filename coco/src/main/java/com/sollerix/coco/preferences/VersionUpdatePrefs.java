/*
 * Keeps a downloaded APK file name and an ignore-update flag for each user name in
 * "version_update_preference". Each key is built by appending the user name to a fixed prefix.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionUpdatePrefs {
	private SharedPreferences prefs;
	
	public VersionUpdatePrefs(Context context){
		prefs = context.getSharedPreferences("version_update_preference", Context.MODE_PRIVATE);
	}
	
	public String getApkDownloadedFile(String userName){
		// A null user name becomes the suffix "null" through string concatenation. The defaults
		// are "" here and false for the ignore flag.
		return prefs.getString("apkDownloadedFileKey_"+userName, "");
	}
	
	public boolean isIgnoreUpdate(String userName){
		return prefs.getBoolean("isIgnoreUpdateKey_"+userName,false);
	}
	
	public void setApkDownloadedFile(String userName,String fileName){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("apkDownloadedFileKey_"+userName, fileName);
		editor.commit();
	}
	
	public void setIgnoreUpdate(String userName,boolean isIgnore){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isIgnoreUpdateKey_"+userName, isIgnore);
		editor.commit();
	}
}
