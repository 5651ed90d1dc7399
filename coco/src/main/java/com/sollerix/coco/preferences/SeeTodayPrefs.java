/*
 * Stores weather and traffic flags, plus a first-refresh flag, in the private "see_today" file,
 * and combines all three in shouldRefresh.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//天气和路况
public class SeeTodayPrefs {
	private SharedPreferences prefs;
	
	public SeeTodayPrefs(Context context){
		prefs = context.getSharedPreferences("see_today", Context.MODE_PRIVATE);
	}
	
	public boolean shouldRefresh(){
		// Returns true when the first-refresh flag is set, or when weather and traffic are both
		// true. With only weather true, or on a fresh file where all three default to false, it
		// returns false.
		if(isFristRefresh()) return true;
		if(isWeather() && isTraffic()) return true;
		else return false;
		
	}
	
	public boolean isFristRefresh (){
		return prefs.getBoolean("is_frist_refresh", false);
	}
	public void setFristRefresh(boolean frist_refresh){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_frist_refresh", frist_refresh).commit();
	}
	
	public boolean isTraffic (){
		return prefs.getBoolean("traffic",false);
	}
	
	public boolean isWeather (){
		return prefs.getBoolean("weather",false);
	}
	
	public void setTraffic(boolean traffic){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("traffic", traffic).commit();
	}
	
	public void setWeather(boolean weather){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("weather", weather).commit();
	}
}
