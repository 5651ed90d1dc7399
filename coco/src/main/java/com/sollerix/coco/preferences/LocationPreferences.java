/*
 * Thin accessors over the private "location_public" SharedPreferences file for the city name, city
 * code and location failure flag, plus a write-only positioning flag. Each setter commits
 * synchronously.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPreferences {
	private Context context;
	private SharedPreferences prefs;

	public LocationPreferences(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("location_public",
				Context.MODE_PRIVATE);
	}

	public String getCityName() {
		// Null until a city name has been saved.
		return prefs.getString("cityCN", null);
	}

	public String getCityCode() {
		// Falls back to "0" when no code is stored.
		return prefs.getString("cityCode", "0");
	}

	public boolean isLocationFailure() {
		return prefs.getBoolean("locationFailure", false);
	}

	public void setCityName(String cityCN) {
		prefs.edit().putString("cityCN", cityCN).commit();
	}

	public void setCityCode(String cityCode) {
		prefs.edit().putString("cityCode", cityCode).commit();
	}

	public void setLocationFailure(boolean locationFailure) {
		prefs.edit().putBoolean("locationFailure", locationFailure).commit();
	}

	public void setPositioning(boolean positioning) {
		prefs.edit().putBoolean("positioning", positioning).commit();
	}
}
