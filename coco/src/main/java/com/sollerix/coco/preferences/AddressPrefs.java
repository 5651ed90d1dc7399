/*
 * Keeps a map from address to a phone-numbers string in the private "address" file, one preference
 * key per address, so putting an existing address replaces its numbers.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AddressPrefs {
	private SharedPreferences prefs;
	
	public AddressPrefs(Context context){
		prefs = context.getSharedPreferences("address", Context.MODE_PRIVATE);
	}
	
	public Map<String, String> getAddresses() {
		// The cast is unchecked, so every value is a String only while putAddress is the only
		// writer to this file.
		return (Map<String, String>) prefs.getAll();
	}
	
	//保存地址
	public void putAddress(String address, String phoneNumbers){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(address, phoneNumbers).commit();
	}
	
	public void removeAddress(String address){
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(address).commit();
	}
}
