/*
 * Orders WeatherCity items by ascending timestamp, so loadCities puts the location entry, with
 * timestamp -1, ahead of stored cities.
 */
package com.sollerix.coco.weather.adapter;

import com.sollerix.coco.weather.entities.WeatherCity;

import java.util.Comparator;

class CityComparator implements Comparator<WeatherCity> {

    final ManageCityRecyclerViewAdapter adapter;

    CityComparator(ManageCityRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(WeatherCity c1, WeatherCity c2) {
        return (c1.getTimestamp() - c2.getTimestamp() < 0) ? -1 : 1;
    }
}
