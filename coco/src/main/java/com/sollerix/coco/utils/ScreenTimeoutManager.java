/*
 * Reads and writes the system screen-off timeout, in milliseconds, through Settings.System.
 * Failures are caught and not rethrown.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.provider.Settings;

public class ScreenTimeoutManager {
	
	Context context;
	public ScreenTimeoutManager(Context context) {
		this.context = context;
	}
	
	public int getScreenOffTimeout(){
		try{
			return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		}catch (Exception e){
			// 0 also serves as the error value, for example when the setting is missing.
			return 0;
		}
	}
	
	public void setScreenOffTimeout(int timeout){
		try {
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
