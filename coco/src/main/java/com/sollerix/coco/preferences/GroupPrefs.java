/*
 * Stores two independent strings, "list" and "contact_list", in the private "my_group" file. Both
 * getters return "" when a value was never written or after clear, which wipes both keys at once.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupPrefs {
	private SharedPreferences prefs;

	public GroupPrefs(Context context){
		prefs = context.getSharedPreferences("my_group", Context.MODE_PRIVATE);
	}
	
	public void setContactList(String contact_list){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("contact_list", contact_list).commit();
	}
	
	public void setList(String list) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("list", list).commit();
	}
	
	public String getList(){
		return prefs.getString("list", "");
	}
	
	public void clear(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear().commit();
	}
	
	public String getContactList(){
		return prefs.getString("contact_list", "");
	}
}
