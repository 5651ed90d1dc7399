package com.sollerix.coco.weather.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sollerix.coco.weather.entities.WeatherCity;
import com.sollerix.coco.weather.entities.WeatherRepository;

import java.util.List;

/**
 * Deletes one city from storage and from the adapter list. The row is found by its city, so rows
 * moved after binding remove the right one.
 */
class DeleteCityClickListener implements View.OnClickListener {
    final ManageCityRecyclerViewAdapter adapter;
    final WeatherCity city;

    DeleteCityClickListener(ManageCityRecyclerViewAdapter adapter, WeatherCity city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View arg0) {
        // Deleting the favorite city also clears every stored location preference.
        if (city.getFavorite()) {
            SharedPreferences locationPreferences = adapter.context.getSharedPreferences("location", adapter.context.MODE_PRIVATE);
            locationPreferences.edit().clear().commit();
        }
        WeatherRepository.removeWeatherCity(adapter.context, city.getCityName(), false);
        // The broadcast is limited to this package so other components of the app refresh their
        // city order.
        Intent syncIntent = new Intent("coco.action.weather.add.delete.sequence.update");
        syncIntent.setPackage(adapter.context.getPackageName());
        adapter.context.sendBroadcast(syncIntent);
        List<WeatherCity> cityItems = adapter.cityItems;
        // The row is removed only while the city is still in the list. cityCount is decremented
        // because onBindViewHolder uses it for the nine-city limit.
        if (cityItems != null && cityItems.remove(city)) {
            adapter.cityCount--;
            adapter.notifyDataSetChanged();
        }
    }
}
