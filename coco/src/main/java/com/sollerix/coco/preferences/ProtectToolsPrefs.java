/*
 * Keeps three on/off flags, for fingerprint unlock, gesture code and gesture track, in the private
 * "protect_tools_preferences" file. Each getter reads false until its flag is set.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 安全章(存储用户手势密码，指纹密码等)
 * */
public class ProtectToolsPrefs {
	private SharedPreferences prefs;

	public ProtectToolsPrefs(Context context) {
		prefs = context.getSharedPreferences("protect_tools_preferences", Context.MODE_PRIVATE);
	}
			
	//是否已使用指纹解锁
	public boolean isFingerprintCode(){
		return prefs.getBoolean("is_fingerprint_code", false);
	}
	
    //是否已使用手势密码
    public boolean isGestureCode(){
        // The flags are independent: each setter writes only its own key, so enabling the gesture
        // code leaves the track and fingerprint flags as they were.
        return prefs.getBoolean("is_gesture_code", false);
    }
    
    //是否已启用手势轨迹
    public boolean isGestureTrack(){
        return prefs.getBoolean("is_gesture_track", false);
    }

    public void setGestureTrack(boolean gesture_track) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_gesture_track", gesture_track).commit();
    }
    
	public void setGestureCode(boolean gesture_code) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_gesture_code", gesture_code).commit();
    }
	
	public void clear(){
		// Removes every key in the file, so all three getters return their false default
		// afterwards.
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	public void setFingerprintCode(boolean fingerprint_code) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_fingerprint_code", fingerprint_code).commit();
    }
}
