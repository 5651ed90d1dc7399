/*
 * Gson TypeToken subclass that captures the generic type Map<String, WeatherSet>, so
 * LocationWeatherStore can parse its stored JSON into that map.
 */
package com.sollerix.coco.weather.entities;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LocationWeatherSetMapToken extends TypeToken<Map<String, WeatherSet>> {
	LocationWeatherSetMapToken() {
		super();
	}
}
