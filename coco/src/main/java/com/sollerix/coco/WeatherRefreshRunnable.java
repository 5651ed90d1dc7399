package com.sollerix.coco;

import android.content.Context;

import com.sollerix.coco.weather.entities.WeatherRepository;

/**
 * Refreshes weather data using the main screen (MainTab, or NewMain) as context.
 */
class WeatherRefreshRunnable implements Runnable {
    final Context tab;

    WeatherRefreshRunnable(Context tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        WeatherRepository.refreshWeather(tab);
    }
}
