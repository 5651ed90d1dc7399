/*
 * Caches the result of a location update in the private "location_update" file: city, province and
 * district strings, a free-form location string and a latitude and longitude pair. Key names such
 * as "cityCode" and "cityCN" match LocationPrefs, but this is a separate file, so writing one
 * never changes the other.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 定位数据存储章
 */
public class LocationUpdatePrefs {
	private SharedPreferences prefs;
	private Context context;

	public LocationUpdatePrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("location_update",Context.MODE_PRIVATE);
	}

	public String getCityCn(){
		return prefs.getString("cityCN", null);
	}

	public String getCityCode() {
		// A missing code reads as "0", while getCityCn and getCityName return null; the province,
		// district and location getters fall back to "".
		return prefs.getString("cityCode", "0");
	}

	public String getCityName() {
		return prefs.getString("cityName", null);
	}
	
	public void setProvinceId(String provinceId){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("provinceId", provinceId).commit();
	}
	
	public void setProvinceName(String provinceName){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("provinceName", provinceName).commit();
	}
	
	public float getLatitude(){
		// Latitude and longitude default to 0, so a position that was never set reads as 0,0 and
		// looks the same as a stored fix at that point.
		return prefs.getFloat("latitude", 0);
	}
	
	public String getLocation(){
		return prefs.getString("location", "");
	}
	
	public float getLongitude(){
		return prefs.getFloat("longitude", 0);
	}
	
	public String getProvinceName(){
		return prefs.getString("provinceName", "");
	}
	
	public String getProvinceId(){
		return prefs.getString("provinceId", "");
	}

	public void setCityCn(String cityCn) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cityCN", cityCn).commit();
	}

	public void setCityCode(String cityCode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cityCode", cityCode).commit();
	}

	public void setCityName(String cityName) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cityName", cityName).commit();
	}
	
	public String getDistrictId(){
		return prefs.getString("districtId", "");
	}
	
	public String getDistrictName(){
		return prefs.getString("districtName", "");
	}
	
	public void setLatitude(float latitude){
		SharedPreferences.Editor editor = prefs.edit();
		// Coordinates are stored as float with a 24-bit mantissa; for values between 64 and 128
		// the step is 2^-17, about 0.0000076 degrees, so a double passed in is rounded to roughly
		// five decimal places.
		editor.putFloat("latitude", latitude).commit();
	}
	
	public void setLongitude(float longitude){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat("longitude", longitude).commit();
	}
	
}
