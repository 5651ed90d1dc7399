/*
 * Caches weather data in the private "weatherPre" file: a city-code list that excludes the located
 * city, local and location weather data strings under separate keys, and a first-in flag.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//天气章
public class WeatherPrefs {
	private SharedPreferences prefs;
	private Context context;

	public WeatherPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("weatherPre", Context.MODE_PRIVATE);
	}
	
	//存放除定位城市外的所有citcode
	public void setAllCitcodeExceptLocation(String all_citcode_except_location){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("all_citcode_except_location", all_citcode_except_location).commit();
	}
	
	public String getAllCitcodeExceptLocation(){
		// Returns null when unset, unlike the two weather data getters, which return "".
		return prefs.getString("all_citcode_except_location", null);
	}

	public void setLocalWeatherData(String data) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("local_weather_data", data).commit();
	}

	public String getLocalWeatherData() {
		return prefs.getString("local_weather_data", "");
	}

    public void setLocationWeatherData(String data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("location_weather_data", data).commit();
    }

    public String getLocationWeatherData() {
        return prefs.getString("location_weather_data", "");
    }
    
    public boolean isFirstInWeather(){
    	// The stored key is spelled "isFirthInWeather" and the getter and setter agree on it;
    	// renaming it would make existing stores read the true default again.
    	return prefs.getBoolean("isFirthInWeather", true);
    }
    
    public void setFirstInWeather(boolean boo){
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean("isFirthInWeather", boo).commit();
    }

}
