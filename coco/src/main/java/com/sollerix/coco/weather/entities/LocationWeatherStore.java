/*
 * Reads, refreshes and writes the weather of the location city, kept under its own WeatherPrefs
 * entry and file apart from the multi-city map in WeatherRepository. refreshLocationWeather loads
 * the stored entry and passes its code and name to fetchLocationWeather. That method fetches
 * through WeatherRepository.fetchWeatherList and replaces the stored map with the result. Both
 * writers build a new map before handing it to saveLocationMap, so each save replaces the stored
 * JSON with at most one city.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollerix.coco.preferences.WeatherPrefs;
import com.sollerix.coco.utils.NetworkHelper;
import com.funambol.util.r;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 定位城市天气数据的存取仓库。
 * <p>
 * 负责定位城市天气的读取、刷新与持久化。读取时若存在旧的 {@code locatinoWeather.dat}
 * 文件则从文件读取，否则从 SharedPreferences 读取；保存时写入 SharedPreferences 并删除该文件。
 */
public class LocationWeatherStore {

    /**
     * Returns the value of the last key the iterator visits, which is the only entry when the map
     * was written by this class; returns null when nothing is stored or when any exception,
     * including a failed cast of the file contents, is caught and printed.
     */
    public static WeatherSet loadLocationWeather(Context context){
		WeatherSet weatherSet = null;
		
		try{
			Map<String, WeatherSet> weatherMap = null;
			String filePath = context.getFilesDir() + "/" + "locatinoWeather.dat";
			File flie = new File(filePath);
			if(flie.exists()){
				FileInputStream fileInputStream = context.openFileInput("locatinoWeather.dat");
				try{
					ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
					weatherMap = (Map<String, WeatherSet>)objectInputStream.readObject();
					objectInputStream.close();
				} finally {
					fileInputStream.close();
				}
			}else{
				WeatherPrefs weatherPrefs = new WeatherPrefs(context);
				String json = weatherPrefs.getLocationWeatherData();
				if (!r.a(json)) {
					Gson gson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().create();
					Type type = new LocationWeatherSetMapToken().getType();
					weatherMap = gson.fromJson(json, type);
				}
			}
			
			if(weatherMap != null){
				Set<String> set = weatherMap.keySet(); 
				Iterator<String> iterator = set.iterator();
				while(iterator.hasNext()){
					String cityCode = iterator.next();
					weatherSet = weatherMap.get(cityCode);
					if(weatherSet != null){
						long currentMillis = weatherSet.getCurrentMillis();
						long newCurrentMillis = System.currentTimeMillis();
						// 1000*60*60*24 is 86,400,000 ms, one day; an entry fetched 25 hours ago
						// keeps its forecast but loses its current condition. This check runs
						// whether the map came from the file or from the JSON.
						if(newCurrentMillis - currentMillis > 1000*60*60*24){
							weatherSet.setWeatherCurrentCondition(null);
						}
						// Replacing the value of an existing key is not a structural change, so
						// the running keySet iterator stays valid.
						weatherMap.put(cityCode, weatherSet);
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weatherSet;
	}
	
	/**
	 * True only when a location city is stored and its fetch succeeds.
	 */
	public static boolean refreshLocationWeather(Context context){
		
		WeatherSet mLocationWeatherSet = loadLocationWeather(context);
		if(mLocationWeatherSet == null || r.a(mLocationWeatherSet.getCityCode())){
			return false;
		}
		// Passing the current time as addcurrentMillis resets the entry's add time on every
		// refresh, because fetchLocationWeather starts from an empty map.
		return fetchLocationWeather(context,mLocationWeatherSet.getCityCode(),mLocationWeatherSet.getCityCn(),System.currentTimeMillis());
	}
	
	/**
	 * When cityCode or cityCn fails its r.a check, cityCodes stays empty, fetchWeatherList returns
	 * null for an empty list and the check below returns false; no network also returns false.
	 */
	public static boolean fetchLocationWeather(Context context,String cityCode,String cityCn,Long addcurrentMillis){
		
		if (!NetworkHelper.isNetworkAvailable(context)) {
			return false;
		}
		List<String> cityCodes = new ArrayList<String>();
		List<String> cityCns = new ArrayList<String>();
		if (!r.a(cityCn) && !r.a(cityCode)) {
			cityCodes.add(cityCode);
			cityCns.add(cityCn);
		}
		
		if(cityCodes.size() > 0 && r.a(cityCodes.get(0))){
			return false;
		}
		
		List<WeatherSet> weatherList = WeatherRepository.fetchWeatherList(context,cityCodes,cityCns);
		if(weatherList == null || weatherList.size() == 0)
			return false;
		
		if (UpdateScheduler.isUpdateDue(context)) { // 如果特定时间段不更新天气
			UpdateScheduler.setLastUpdateTime(context, System.currentTimeMillis());
			UpdateScheduler.scheduleAlarm(context);
		}
		
		if (weatherList != null) {
			// Starting from an empty map rather than the stored one means only the cities just
			// fetched are saved; a later item with an already seen code takes its code, names and
			// add time from the first.
			Map<String, WeatherSet> weatherSets = new HashMap<String, WeatherSet>();
			
			for (int i = 0; i < weatherList.size(); i++) {
				WeatherSet ws = weatherList.get(i);
				if (ws == null || r.a(ws.getCityCode())) {
					continue;
				}
				
				if(weatherSets.containsKey(ws.getCityCode())){
					WeatherSet oldWeatherSet = weatherSets.get(ws.getCityCode());
					ws.setCityCode(oldWeatherSet.getCityCode());
					ws.setProvinceCn(oldWeatherSet.getProvinceCn());
					ws.setCityCn(oldWeatherSet.getCityCn());
					ws.setAddcurrentMillis(oldWeatherSet.getAddcurrentMillis());
				} else {
					if (addcurrentMillis != null) {
						ws.setAddcurrentMillis(addcurrentMillis);
					}
				}
				weatherSets.put(ws.getCityCode(), ws);
			}
			saveLocationMap(context, weatherSets);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Saves weatherSet as the only stored location city, with the current time as its add time;
	 * when weatherSet is null or fails the r.a check, an empty map is saved, which Gson writes as
	 * {}.
	 */
	public static void saveLocationWeather(Context context,WeatherSet weatherSet){
		Map<String, WeatherSet> weatherSetMap = new HashMap<String, WeatherSet>();
		if (weatherSet != null && !r.a(weatherSet.getCityCode())) {
			if(weatherSetMap.containsKey(weatherSet.getCityCode())){
				WeatherSet oldWeatherSet = weatherSetMap.get(weatherSet.getCityCode());
				weatherSet.setCityCode(oldWeatherSet.getCityCode());
				weatherSet.setProvinceCn(oldWeatherSet.getProvinceCn());
				weatherSet.setCityCn(oldWeatherSet.getCityCn());
				weatherSet.setAddcurrentMillis(oldWeatherSet.getAddcurrentMillis());
			}else{
				// 记录当前的系统时间
				weatherSet.setAddcurrentMillis(System.currentTimeMillis());
			}
			weatherSetMap.put(weatherSet.getCityCode(), weatherSet);
		}
		saveLocationMap(context, weatherSetMap);
	}
	
	/**
	 * 保存地区map
	 *  **/
	private static void saveLocationMap(Context context, Map<String, WeatherSet> weatherSetMap){
		// The JSON is written before the legacy file is deleted; while that file exists,
		// loadLocationWeather reads it and ignores the JSON.
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().create();
		String jsonString = gson.toJson(weatherSetMap);
		WeatherPrefs weatherPrefs = new WeatherPrefs(context);
		weatherPrefs.setLocationWeatherData(jsonString);
		String filePath = context.getFilesDir() + "/" + "locatinoWeather.dat";
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}
	
}
