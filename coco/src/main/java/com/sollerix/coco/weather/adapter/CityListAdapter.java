/*
 * Base for list adapters over a CityInfo list; subclasses replace the list through update.
 */
package com.sollerix.coco.weather.adapter;

import android.widget.BaseAdapter;

import com.sollerix.coco.weather.entities.CityInfo;

import java.util.List;

public abstract class CityListAdapter extends BaseAdapter {

	public List<CityInfo> cities;

	/**
	 * Reads the city code field, which CityDao fills from the city column.
	 */
	public String getCityName(int position) {
		return cities.get(position).getCityCode();
	}

	public String getCityId(int position) {
		return cities.get(position).getCityCn();
	}

	public abstract void update(List<CityInfo> cityInfoList);
}
