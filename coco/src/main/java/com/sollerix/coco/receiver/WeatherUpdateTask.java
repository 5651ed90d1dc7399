/*
 * Refreshes the weather at once on the thread that runs it. It serves the explicit update action,
 * unlike the randomly delayed task used for connectivity and time changes.
 */
package com.sollerix.coco.receiver;

import android.content.Context;

import com.sollerix.coco.weather.entities.WeatherRepository;

class WeatherUpdateTask implements Runnable {
    final WeatherReceiver receiver;
    final Context context;

    WeatherUpdateTask(WeatherReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        WeatherRepository.refreshWeather(context);
    }
}
