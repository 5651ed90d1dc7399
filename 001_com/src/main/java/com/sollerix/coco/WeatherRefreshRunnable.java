package com.sollerix.coco;

import com.sollerix.coco.weather.entities.WeatherRepository;

/**
 * Refreshes weather data using the main tab as context.
 */
class WeatherRefreshRunnable implements Runnable {
    final MainTab tab;

    WeatherRefreshRunnable(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        WeatherRepository.refreshWeather(tab);
    }
}
