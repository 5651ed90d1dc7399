/*
 * Holds the current city as code, Chinese name and name strings in the private "location" file;
 * clear drops all of them together.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//位置章
public class LocationPrefs {
	private SharedPreferences prefs;
	private Context context;

	public LocationPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("location", Context.MODE_PRIVATE);
	}

	public String getCityCode() {
		// A missing code reads as the string "0", not as null or "".
		return prefs.getString("cityCode", "0");
	}

	public void setCityCode(String cityCode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cityCode", cityCode).commit();
	}
	
	public void clear(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear().commit();
	}

    public String getCityCn() {
        // Unlike the code, a missing "cityCN" value comes back as null, so callers must check for
        // it.
        return prefs.getString("cityCN", null);
    }
    
    public void setCityCn(String cityCn){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cityCN", cityCn).commit();
    }
    
    public void setCityName(String city_name){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cityName", city_name).commit();
    }
}
