/*
 * Orders WeatherSet items by the numbers CityOrder stored for their city codes, lower first. A
 * pair where either item is null, has no city code or has no stored number compares as equal.
 */
package com.sollerix.coco.weather.entities;

import java.util.Comparator;
import java.util.Map;

/**
 * 按 {@link CityOrder} 中保存的顺序号比较两个城市的天气数据。
 */
class CityOrderComparator implements Comparator<WeatherSet> {
	final Map cityOrder;
	
	CityOrderComparator(Map cityOrder) {
		this.cityOrder = cityOrder;
	}
	
	@Override
	public int compare(WeatherSet w1, WeatherSet w2) {
		if (w1 != null && w2 != null
				&& w1.getCityCode() != null
				&& w2.getCityCode() != null
				&& cityOrder.containsKey(w1.getCityCode())
				&& cityOrder.containsKey(w2.getCityCode())) {
			
			long order1 = (Long) cityOrder.get(w1.getCityCode());
			long order2 = (Long) cityOrder.get(w2.getCityCode());
			// Returning only the sign of the long difference avoids casting it to int.
			long r = order1 - order2;
			if (r < 0) {
				return -1;
			} else if (r > 0) {
				return 1;
			}
		}
		return 0;
	}
}
