/*
 * Persists two values in the private "active_users_msg_push" file, a last-open timestamp as a long
 * and a node number as an int. Each setter writes at once with a blocking commit, and each getter
 * reads 0 when nothing was stored.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ActiveUsersPrefs {
	private SharedPreferences prefs;
	
	public ActiveUsersPrefs(Context context){
		prefs = context.getSharedPreferences("active_users_msg_push", Context.MODE_PRIVATE);
	}

	public void setLastOpenDate(long last_open_date) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_open_date", last_open_date).commit();
	}

	public void setNodeNum(int node_num) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("node_num", node_num).commit();
	}
	
	public long getLastOpenDate() {
		return prefs.getLong("last_open_date", 0);
	}

	public int getNodeNum() {
		return prefs.getInt("node_num", 0);
	}
}
