/*
 * Fetches weather for a list of city codes with one HTTP request and keeps the stored cities as a
 * JSON map keyed by city code in WeatherPrefs. Every method that reads that map goes through
 * loadWeatherMap, which never returns null. Every method that changes it saves the whole map back
 * with saveWeatherMap. Storing a new city also assigns it the next CityOrder number and appends
 * non-location codes to a comma-separated list in WeatherPrefs. refreshWeather refetches every
 * stored city plus the location city, then records the update time and reschedules through
 * UpdateScheduler.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollerix.coco.preferences.LocationPrefs;
import com.sollerix.coco.preferences.WeatherPrefs;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.funambol.util.r;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气数据存取仓库。
 * <p>
 * 负责多城市天气数据的抓取与本地持久化（SharedPreferences）。定位城市的存取见
 * {@link LocationWeatherStore}，更新定时器见 {@link UpdateScheduler}。
 */
public class WeatherRepository {

	/**
	 * Used only by the instance method saveWeatherSet; every other method takes a Context
	 * argument.
	 */
	private Context context;
	
	public WeatherRepository(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * requestUrl and citiesArray are static, so every call of fetchWeatherList overwrites the same
	 * two fields.
	 */
	static String requestUrl; 
	static JSONArray citiesArray; 
	/**
	 * Returns one WeatherSet per requested code, in the order of cityCodes. Returns null when
	 * cityCodes is null or empty, when the response is null or empty, or when any exception is
	 * thrown, so a single missing city or required field discards the whole list. cityCns may be
	 * null, but when given it must be at least as long as cityCodes.
	 */
	public static List<WeatherSet> fetchWeatherList(Context context,List<String> cityCodes,List<String> cityCns){
		if (cityCodes == null || cityCodes.size() <= 0) {
			return null;
		}
		int citySize = cityCodes.size();
		/* cityCodes是要请求的城市code列表 */
		try {
			citiesArray = new JSONArray();
			for (int i = 0; i < citySize; i++) {
				citiesArray.put(i, cityCodes.get(i));
			}
			// The codes are sent as one JSON array percent-encoded by Uri.encode, for example
			// ["A","B"] for codes A and B, together with ver=2.
			requestUrl = "https://weather.calendar.example/weather_get_cities.do?citycodes="
					+ Uri.encode(citiesArray.toString())+"&ver=2";

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		try {
			
			JSONObject all;
			JSONObject current_conditions;

			// One array of six slots is reused for every city; only the first forecastDays entries are
			// rebuilt per city, so at most five slots are read.
			WeatherForecastCondition[] weatherForecastConditions = new WeatherForecastCondition[6];
			List<WeatherSet> weatherList = new ArrayList<WeatherSet>();
			String response = NetUtils.fetchUrl(context, requestUrl);
			if (response == null || response.equals(""))
				return null;
			all = new JSONObject(response);

			for (int i = 0; i < citySize; i++) {
				WeatherSet st = new WeatherSet();
				WeatherCurrentCondition today = null;
				Calendar cl = Calendar.getInstance();
				String citycode = cityCodes.get(i);
				// getJSONObject throws when the response has no object for this code, which ends
				// the whole fetch in the catch below.
				current_conditions = all.getJSONObject(citycode).getJSONObject(
						"current_conditions");
				// cl starts at the current time; its weekday labels today's condition, and the
				// forecast loop advances it one day per entry.
				String week = DateUtil.getWeekName(cl.get(Calendar.DAY_OF_WEEK));
				if (current_conditions != null) {
					today = new WeatherCurrentCondition();
					today.setIconName(current_conditions.getString("icon"));
					today.setCondition(current_conditions.getString("condition"));
					today.setHumidity(current_conditions.getString("humidity"));
					today.setWindCondition(current_conditions
							.getString("wind_condition"));
					today.setTemperature(current_conditions
							.getString("tempurature"));
					today.setDate(Calendar.getInstance().get(Calendar.DATE));
					today.setDayofWeek(week);

					// The air object is optional; hasPM records whether the summary and detail
					// strings were set.
					if (current_conditions.has("air")) {
						today.setHasPM(true);
						today.setConditionSumm(current_conditions.getJSONObject("air").getString("condition_summary"));
						today.setConditionDetail(current_conditions.getJSONObject("air").getString("condition_detail"));
					} else {
						today.setHasPM(false);
					}
					st.setWeatherCurrentCondition(today);
				}
				else
					st.setWeatherCurrentCondition(today);
				
				// 预报日期与邮编
				if (all.has(citycode)
						&& all.getJSONObject(citycode).has("forecast_information")) {
					JSONObject forecast_information = all
							.getJSONObject(citycode).getJSONObject("forecast_information");
					st.setForecast_date(forecast_information
									.getString("forecast_date"));
					st.setPostal_code(forecast_information
									.getString("postal_code"));
				}
				
				// 横幅：标题、图片地址、下载地址
				if (all.has(citycode)
						&& all.getJSONObject(citycode).has("banner")) {
					// The banner value is read as text and parsed as its own JSONObject, in which
					// title, pic-url and download-url must all be present.
					String banner = all.getJSONObject(citycode).getString("banner");
					JSONObject bannerJson = new JSONObject(banner);
					st.setBannerTitle(bannerJson.getString("title"));
					st.setBannerPicUrl(bannerJson.getString("pic-url"));
					st.setBannerDownloadUrl(bannerJson.getString("download-url"));
				}
				
				// 天气预报
				if (all.has(citycode)
						&& all.getJSONObject(citycode).has("forecast_conditions")) {
					String forecast_conditions = all.getJSONObject(citycode).getString("forecast_conditions");
					
					JSONArray jsonArray = new JSONArray(forecast_conditions);
					int forecastDays = 0;
					// At most five forecast days are kept: seven entries give forecastDays 5,
					// three give 3.
					if(jsonArray.length() >= 5){
						forecastDays = 5;
					}else{
						forecastDays = jsonArray.length();
					}
					for (int m = 0; m < forecastDays; m++) {
						JSONObject jsonObj = jsonArray.getJSONObject(m);
						weatherForecastConditions[m] = new WeatherForecastCondition();
						weatherForecastConditions[m].setIconName(jsonObj
								.getString("icon"));
						weatherForecastConditions[m]
								.setCondition(jsonObj.getString("condition"));
						weatherForecastConditions[m].setTemperature(jsonObj
								.getString("tempurature"));
						weatherForecastConditions[m].setWindCondition(jsonObj
								.getString("wind_condition"));
						// setDayofWeek is called twice; the value kept is the weekday name
						// computed from cl two lines below, not day_index.
						weatherForecastConditions[m].setDayofWeek(jsonObj.getString("day_index"));
						weatherForecastConditions[m].setDate(cl.getTime());
						String forecastWeek = DateUtil.getWeekName(cl.get(Calendar.DAY_OF_WEEK));
						weatherForecastConditions[m].setDayofWeek(forecastWeek);
						// Entry m is dated today plus m days, so the third entry (m = 2) gets the
						// date two days ahead.
						cl.add(Calendar.DATE, 1);
					}

					// Only the slots rebuilt for this city are copied, so values left in the
					// shared array by a previous city are never added.
					for (int n = 0; n < forecastDays; n++) {
						st.addWeatherForecastConditions(weatherForecastConditions[n]);
					}
				}
				/* 把获取到的数据装填到WeatherSet里 */
				st.setCurrentMillis(System.currentTimeMillis());
				// cityCns.get(i) pairs each code with the name at the same position.
				if(cityCns!=null)
					st.setCityCn(cityCns.get(i));
				// An item is marked as the location city when its code equals the code
				// LocationPrefs holds; otherwise it is marked false.
				LocationPrefs locationPrefs = new LocationPrefs(context);
				String locationCityCode = locationPrefs.getCityCode();
				
				if (!r.a(locationCityCode)) {
					for (int j = 0; j < citySize; j++) {
						if (citycode != null && citycode.equals(locationCityCode)) {
							st.isLocation(true);
						}else{
							st.isLocation(false);
						}
					}
				}else{
					st.isLocation(false);
				}
				st.setCityCode(citycode);
				weatherList.add(st);
			}
			return weatherList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the first stored city after sorting by CityOrder, or null when no city is stored.
	 */
	public static WeatherSet getFirstWeather(Context context){
		WeatherSet weatherSet = null;
		
		Map<String, WeatherSet> weatherMap = loadWeatherMap(context);
		if(weatherMap != null && weatherMap.size() > 0){
			List<WeatherSet> weatherList = new ArrayList<WeatherSet>(weatherMap.values());
			
			if (weatherList.size() > 0) {
				CityOrder.sortByCityOrder(context, weatherList);
				weatherSet = weatherList.get(0);
			}
		}
		return weatherSet;
	}

    public static boolean isWeatherStale(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("mainLastUpdateTime", Context.MODE_PRIVATE);
		long updateTime = prefs.getLong("mainLastUpdateTime", 0);
		
		long cur = System.currentTimeMillis();
		// 1000*60*20 is 1,200,000 ms, twenty minutes; with no saved time the default 0 makes the
		// data count as stale.
		if(cur - updateTime > 1000*60*20){
			return true;
		}
		return false;
	}
	
	/**
	 * 加载天气信息
	 * 
	 * **/
	
	public static Map<String, WeatherSet> loadWeatherMap(Context context){
		
		// Never returns null: a caught exception or nothing to read yields an empty HashMap.
		// Reading prefers the legacy weather.dat file, and only data from that file gets the
		// one-day check that clears current conditions.
		Map<String, WeatherSet> weatherMap = null;
		
		try{
			boolean isDataExist = false;
			String filePath = context.getFilesDir() + "/" + "weather.dat";
			File flie = new File(filePath);
			if(flie.exists()){
				FileInputStream fileInputStream = context.openFileInput("weather.dat");
				try {
					ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
					try {
						weatherMap = (Map<String, WeatherSet>)objectInputStream.readObject();
					} finally {
						objectInputStream.close();
					}
				} finally {
					fileInputStream.close();
				}
				isDataExist = true;
			}else{
				WeatherPrefs weatherPrefs = new WeatherPrefs(context);
				String json = weatherPrefs.getLocalWeatherData();
				if (!r.a(json)) {
					Gson gson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().create();
					Type type = new WeatherSetMapToken().getType();
					weatherMap = gson.fromJson(json, type);
				}
			}
			
			if(isDataExist){ //如果从文件加载天气数据成功
				WeatherSet drawableWeatherSet = null;
				if(weatherMap != null){
					Set<String> set = weatherMap.keySet(); 
					Iterator<String> iterator = set.iterator();
					while(iterator.hasNext()){
						String cityCode = iterator.next();
						drawableWeatherSet = weatherMap.get(cityCode);
						if(drawableWeatherSet != null){
							long currentMillis = drawableWeatherSet.getCurrentMillis();
							long newCurrentMillis = System.currentTimeMillis();
							if(newCurrentMillis - currentMillis > 1000*60*60*24){
								drawableWeatherSet.setWeatherCurrentCondition(null);
							}
							weatherMap.put(cityCode, drawableWeatherSet);
						}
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
		if (weatherMap == null) {
			weatherMap = new HashMap<String, WeatherSet>();
		}
		return weatherMap;
	}
	
	
	/**
	 * Builds parallel lists of codes and names from every stored city, so each name keeps the
	 * index of its code, then refetches them all in one updateWeather call.
	 */
	public static void refreshWeather(Context context){
		List<String> mCityCodes = new ArrayList<String>();
		List<String> mCityCns = new ArrayList<String>();
		boolean citiesUpdated = false;
		
		Map<String, WeatherSet> mWeatherMap = loadWeatherMap(context);
		List<WeatherSet> weatherList = new ArrayList<WeatherSet>(mWeatherMap.values());
		
		if(weatherList.size() > 0){
			for(WeatherSet weatherSet : weatherList){
				String cityCn = weatherSet.getCityCn();
				mCityCodes.add(weatherSet.getCityCode());
				mCityCns.add(cityCn);
			}
			if(mCityCodes.size() > 0)
				citiesUpdated = updateWeather(context,mCityCodes,mCityCns,System.currentTimeMillis());
		}
		
		// refreshLocationWeather runs first and always runs; the stored-city branch counts as
		// success only when updateWeather returned true.
		if(LocationWeatherStore.refreshLocationWeather(context) || citiesUpdated){
			//刷新天气成功
			UpdateScheduler.setLastUpdateTime(context, System.currentTimeMillis());
			UpdateScheduler.scheduleAlarm(context);
		}else{  //刷新天气失败
			// On failure the last update time is set to 0 instead of now; the alarm is scheduled
			// in both branches.
			UpdateScheduler.setLastUpdateTime(context, 0);
			UpdateScheduler.scheduleAlarm(context);
		}
	}
	
	/**
	 * Fetches cityCodes, merges the results into the stored map, saves it and sends the
	 * package-local broadcast coco.action.WEATHER_UPDATE. Returns false without saving when the
	 * network is unavailable, the list is empty, its first code is null or empty, the fetch
	 * returns null or an exception is caught.
	 */
	public static boolean updateWeather(Context context,List<String> cityCodes, List<String> CityCns,Long addcurrentMillis) {
		if (!NetworkHelper.isNetworkAvailable(context)) {
			return false;
		}
		if(cityCodes == null || cityCodes.size() <= 0){
			
			SharedPreferences prefs = context.getSharedPreferences("localWeatherSetting", Context.MODE_PRIVATE);
			prefs.edit().clear();
			return false;
		}
		String locationCityCode = cityCodes.get(0);
		if(locationCityCode == null || locationCityCode.equals("")){
			return false;
		}
		
		List<WeatherSet> weatherList = fetchWeatherList(context,cityCodes,CityCns);
		if(weatherList == null)
			return false;
		
		if (UpdateScheduler.isUpdateDue(context)) { // 如果特定时间段不更新天气
			UpdateScheduler.setLastUpdateTime(context, System.currentTimeMillis());
			UpdateScheduler.scheduleAlarm(context);
		}
		
		if (weatherList != null) {
			try {
				// The merge starts from the stored map, so cities not in cityCodes stay as they
				// were.
				Map<String, WeatherSet> weatherSets = loadWeatherMap(context);
				
				for (int i = 0; i < weatherList.size(); i++) {
					WeatherSet ws = weatherList.get(i);
					if (ws == null || r.a(ws.getCityCode())) {
						continue;
					}
					
					if(weatherSets == null ) {
						weatherSets = new HashMap<String, WeatherSet>();
					}
					// A city already stored keeps its stored code, province, name and add time;
					// the rest of the entry comes from the new fetch.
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
						// 如果是新添加的城市，则在排序map中加入一条配置数据
						if (!weatherSets.containsKey(ws.getCityCode())) {
							// A new city gets the number one past the largest stored: with 0 and 4
							// stored it gets 5, so it sorts last.
							CityOrder.putCityOrder(context, ws.getCityCode(), CityOrder.nextCityOrder(context));
						}
					}
					weatherSets.put(ws.getCityCode(), ws);
					// Non-location codes are appended to a comma-separated list, for example "A,"
					// becomes "A,B," when B is added; a code the list already contains is not
					// added again.
					if(ws != null && ws.isLocation() != true){
						WeatherPrefs weatherPrefs = new WeatherPrefs(context);
						String allCityCode = weatherPrefs.getAllCitcodeExceptLocation();
						if (allCityCode == null || allCityCode.equals("") || !allCityCode.contains(ws.getCityCode())) {
							String newAllCityCode = allCityCode + ws.getCityCode() + ",";
							weatherPrefs.setAllCitcodeExceptLocation(newAllCityCode);
						}
					}
				}
				saveWeatherMap(context, weatherSets);
				
				// setPackage limits delivery to receivers in this app.
				Intent intent = new Intent("coco.action.WEATHER_UPDATE");
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Inserts or replaces one city using the same merge rules as updateWeather, saves the whole
	 * map and returns true; returns false only for a null weatherSet. Unlike updateWeather it
	 * needs no network and uses the context field.
	 */
	public boolean saveWeatherSet(WeatherSet weatherSet){
		if (weatherSet != null) {
			Map<String, WeatherSet> weatherMap = loadWeatherMap(context);
			if(weatherMap == null ) {
				weatherMap = new HashMap<String, WeatherSet>();
			}
			if(weatherMap.containsKey(weatherSet.getCityCode())){
				WeatherSet oldWeatherSet = weatherMap.get(weatherSet.getCityCode());
				weatherSet.setCityCode(oldWeatherSet.getCityCode());
				weatherSet.setProvinceCn(oldWeatherSet.getProvinceCn());
				weatherSet.setCityCn(oldWeatherSet.getCityCn());
				weatherSet.setAddcurrentMillis(oldWeatherSet.getAddcurrentMillis());
			}else{
				// 记录当前的系统时间
				weatherSet.setAddcurrentMillis(System.currentTimeMillis());
				
				// 如果是新添加的城市，则在排序map中加入一条配置数据
				CityOrder.putCityOrder(context, weatherSet.getCityCode(), CityOrder.nextCityOrder(context));
			}
			weatherMap.put(weatherSet.getCityCode(), weatherSet);
			saveWeatherMap(context,weatherMap);
			
			if(!weatherSet.isLocation()){
				WeatherPrefs weatherPrefs = new WeatherPrefs(context);
				String allCityCodes = weatherPrefs.getAllCitcodeExceptLocation();
				if(!allCityCodes.contains(weatherSet.getCityCode())){
					String newAllCityCodes = allCityCodes + weatherSet.getCityCode() + ",";
					weatherPrefs.setAllCitcodeExceptLocation(newAllCityCodes);
				}
			}
			return true;
		}
		
		return false;
	}
	
	/* 删除多城市 */
	public static boolean removeWeatherCity(Context context, String cityCode, boolean isRemoveAll){
		// Returns false and changes nothing when cityCode is not stored. With isRemoveAll false, a
		// non-location city is cut from the comma list, so "A,B,C," minus B gives "A,C,". In the
		// else branch (the location city, or r.a(allCityCode) true) LocationPrefs is cleared
		// instead. With isRemoveAll true, neither is touched.
		boolean isRemoved = false;
		Map<String, WeatherSet> weatherMap = loadWeatherMap(context);
		if(weatherMap != null && weatherMap.containsKey(cityCode)){
			WeatherPrefs weatherPrefs = new WeatherPrefs(context);
			String allCityCode = weatherPrefs.getAllCitcodeExceptLocation();
			WeatherSet removedWeatherSet = weatherMap.get(cityCode);
			String removedCityCode = removedWeatherSet.getCityCode();
			
			if(!isRemoveAll){
				if(removedWeatherSet != null
					&& !removedWeatherSet.isLocation()
					&& !r.a(allCityCode)) {
					allCityCode = allCityCode.replace(removedCityCode + ",", "");
					weatherPrefs.setAllCitcodeExceptLocation(allCityCode);
				}else{
					LocationPrefs mLFactory = new LocationPrefs(context);
					mLFactory.clear();
				}
			}
			
			// 如果是删除了城市，则在排序map中删除相应的配置数据
			CityOrder.removeCityOrder(context, cityCode);
			weatherMap.remove(cityCode);	
			saveWeatherMap(context,weatherMap);
			isRemoved = true;
		}
		
		return isRemoved;
	}
	
	/**
	 * 保存天气地区map
	 *  **/
	private static void saveWeatherMap(Context context, Map<String, WeatherSet> weatherSets){
		// Deleting weather.dat after writing the JSON makes later loadWeatherMap calls read the
		// JSON, since the file takes precedence while it exists.
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().create();
		String jsonString = gson.toJson(weatherSets);
		WeatherPrefs weatherPrefs = new WeatherPrefs(context);
		weatherPrefs.setLocalWeatherData(jsonString);
		String filePath = context.getFilesDir()+"/weather.dat";
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 获取多城市天气
	 * @param context
	 * @return
	 */
	public static List<WeatherSet> loadWeatherList(Context context){
		// Returns the stored cities sorted by CityOrder, or an empty list when none are stored.
		Map<String, WeatherSet> weatherMap = loadWeatherMap(context);
		List<WeatherSet> weatherList = new ArrayList<WeatherSet>();
		if(weatherMap != null && weatherMap.size() > 0){
			weatherList = new ArrayList<WeatherSet>(weatherMap.values());
			CityOrder.sortByCityOrder(context, weatherList);
		}
		return weatherList;
	}
	
	/**
	 * 数据中是否包含该城市
	 * @param context
	 * @param cityCode
	 * @return
	 */
	public static boolean hasWeatherCity(Context context, String cityCode){
		boolean isHasCity = false;
		Map<String, WeatherSet> weatherMap = loadWeatherMap(context);
		// A key mapped to null does not count as a stored city.
		if(weatherMap != null && weatherMap.containsKey(cityCode)){
			WeatherSet weatherSet = weatherMap.get(cityCode);
			if(weatherSet != null)
				isHasCity = true;
		}
		return isHasCity;
	}
	
}
