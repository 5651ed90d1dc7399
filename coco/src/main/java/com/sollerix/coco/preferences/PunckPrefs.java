/*
 * Remembers one flag, whether the share guide is shown, in the private "punck" file; it reads true
 * until it is set to false, so it starts out on.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PunckPrefs {
	private SharedPreferences prefs;

	public PunckPrefs(Context context) {
		prefs = context.getSharedPreferences("punck", Context.MODE_PRIVATE);
	}
	
	public void setPunckShareGuide(boolean punck_share_guide){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("punck_share_guide", punck_share_guide).commit();
	}
	
	public boolean isPunckShareGuide(){
		return prefs.getBoolean("punck_share_guide", true);
	}
}
