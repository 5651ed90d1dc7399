/*
 * Keeps one long sequence number per city code in the private SharedPreferences file "order" and
 * sorts weather lists by it. WeatherRepository gives a city nextCityOrder when it first stores it
 * and removes the number when the city is deleted, so a newly added city gets a number above every
 * one already present. sortByCityOrder reads the whole file once and hands that map to
 * CityOrderComparator.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 天气城市排序工具类
 * 
 * 在本地为每个城市保存一个顺序编号，按编号对城市进行排序展示。
 *  
 */
public class CityOrder {

	/**
	 * 添加城市排序信息，如果key以存在，则覆盖
	 */
	public static final void putCityOrder(Context ctx, String key, long order) {
		ctx.getSharedPreferences("order", Context.MODE_PRIVATE).edit()
				.putLong(key, order).commit();
	}
	
	/**
	 * 添加或者更新城市排序信息
	 */
	public static final void setCityOrder(Context ctx, String key, long order) {
		// Identical to putCityOrder; both overwrite any number already stored for the key.
		ctx.getSharedPreferences("order", Context.MODE_PRIVATE).edit()
				.putLong(key, order).commit();
	}
	
	/**
	 * 当前最大的系列号+1
	 */
	public static long nextCityOrder(Context ctx) {
		// Starting at -1 makes an empty file yield 0; with stored numbers 0 and 5 the result is 6.
		long maxOrder = -1;
		Map cityOrder = getCityOrderMap(ctx);
		Iterator iter = cityOrder.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			// Every value in "order" must be a Long, as the put methods write it, or this cast
			// throws ClassCastException.
			Long co = (Long)entry.getValue();
			if (co > maxOrder) {
				maxOrder = co;
			}
		}
		return maxOrder + 1;
	}

	
	/**
	 * 清除所有配置顺序
	 */
	public static final void clearCityOrder(Context ctx) {
		ctx.getSharedPreferences("order", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}
	
	/**
	 * 以Map形式返回所有配置顺序
	 */
	public static final Map<String, ?> getCityOrderMap(Context ctx) {
		return ctx.getSharedPreferences("order", Context.MODE_PRIVATE).getAll();
	}

	/**
	 * 删除城市排序信息
	 */
	public static final void removeCityOrder(Context ctx, String key) {
		ctx.getSharedPreferences("order", Context.MODE_PRIVATE).edit()
				.remove(key).commit();
	}
	
	/**
	 * 对weatherSet列表进行排序
	 * 
	 * @param ctx
	 * @param weatherList
	 */
	public static void sortByCityOrder(Context ctx, List<WeatherSet> weatherList) {
		Map cityOrder = getCityOrderMap(ctx);
		if (cityOrder != null) {
			Collections.sort(weatherList, new CityOrderComparator(cityOrder));
		}
	}
}
