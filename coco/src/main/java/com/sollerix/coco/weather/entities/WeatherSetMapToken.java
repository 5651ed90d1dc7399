package com.sollerix.coco.weather.entities;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** For Gson to deserialize {@code Map<String, WeatherSet>}. */
class WeatherSetMapToken extends TypeToken<Map<String, WeatherSet>> {}
