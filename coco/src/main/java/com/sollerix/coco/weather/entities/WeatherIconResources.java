/*
 * Maps a weather icon index to an int from one of three fixed tables of 33 entries, one table per
 * getter, so valid indexes run from 0 to 32. Each getter rebuilds its table on every call. For any
 * index outside that range it returns a fixed fallback instead of throwing.
 */
package com.sollerix.coco.weather.entities;

import com.sollerix.coco.R;

public class WeatherIconResources {
	
	/**
	 * For example, index 9 gives weather_icon_02, and both -1 and 33 give weather_icon_11; several
	 * indexes share a drawable, such as 9 and 10.
	 */
	public static int getIconResId(int iconIndex){
		int[] iconResArray = {
			R.drawable.weather_icon_01,R.drawable.weather_icon_09,R.drawable.weather_icon_11,
			R.drawable.weather_icon_13,R.drawable.weather_icon_14,R.drawable.weather_icon_15,
			R.drawable.weather_icon_16,R.drawable.weather_icon_17,R.drawable.weather_icon_18,
			R.drawable.weather_icon_02,R.drawable.weather_icon_02,R.drawable.weather_icon_03,
			R.drawable.weather_icon_03,R.drawable.weather_icon_04,R.drawable.weather_icon_05,
			R.drawable.weather_icon_06,R.drawable.weather_icon_07,R.drawable.weather_icon_08,
			R.drawable.weather_icon_09,R.drawable.weather_icon_16,R.drawable.weather_icon_10,
			R.drawable.weather_icon_18,R.drawable.weather_icon_02,R.drawable.weather_icon_02,
			R.drawable.weather_icon_03,R.drawable.weather_icon_03,R.drawable.weather_icon_05,
			R.drawable.weather_icon_06,R.drawable.weather_icon_07,R.drawable.weather_icon_12,
			R.drawable.weather_icon_12,R.drawable.weather_icon_10,R.drawable.weather_icon_11
		};
		if(iconIndex >= iconResArray.length || iconIndex < 0) {
			return R.drawable.weather_icon_11;
		}
		return iconResArray[iconIndex];
	}
	
	/**
	 * Uses the same indexes as getIconResId; an out-of-range index returns the same value as index
	 * 0.
	 */
	public static int getIconBgResId(int iconIndex){
		int[] iconResArray = {
				2131166065,2131166072,2131166075,
				2131166080,2131166081,2131166082,
				2131166083,2131166084,2131166084,
				2131166066,2131166066,2131166066,
				2131166067,2131166068,2131166069,
				2131166070,2131166070,2131166070,
				2131166071,2131166073,2131166074,
				2131166084,2131166066,2131166066,
				2131166066,2131166066,2131166069,
				2131166070,2131166070,2131166076,
				2131166077,2131166078,2131166079
	    };
		if(iconIndex >= iconResArray.length || iconIndex < 0) {
			return 2131166065;
		}
		return iconResArray[iconIndex];
	}
	
	/**
	 * Out-of-range indexes return the same value as index 1, not index 0 as in getIconBgResId.
	 */
	public static int getIconSmallResId(int iconIndex){
		int[] iconResArray = {
			2131166557,2131166564,2131166567,
			2131166572,2131166573,2131166574,
			2131166575,2131166576,2131166576,
			2131166558,2131166558,2131166559,
			2131166559,2131166560,2131166561,
			2131166562,2131166562,2131166562,
			2131166563,2131166565,2131166566,
			2131166576,2131166558,2131166558,
			2131166559,2131166559,2131166561,
			2131166562,2131166562,2131166568,
			2131166569,2131166570,2131166571
		};
		if(iconIndex >= iconResArray.length || iconIndex < 0) {
			return 2131166564;
		}
		return iconResArray[iconIndex];
	}
}
