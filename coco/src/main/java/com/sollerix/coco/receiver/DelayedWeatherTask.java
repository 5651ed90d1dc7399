/*
 * Runs on a thread the caller starts. It sleeps for randomSlot half-hour periods and then
 * refreshes the weather; slot 3, for example, waits 3 × 1,800,000 = 5,400,000 ms.
 */
package com.sollerix.coco.receiver;

import android.content.Context;

import com.sollerix.coco.weather.entities.WeatherRepository;

class DelayedWeatherTask implements Runnable {
    final WeatherReceiver receiver;
    final int randomSlot;
    final Context context;

    DelayedWeatherTask(WeatherReceiver receiver, int randomSlot, Context context) {
        this.receiver = receiver;
        this.randomSlot = randomSlot;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // 随机延迟若干个半小时
            Thread.sleep(randomSlot * 30 * 60 * 1000);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, so the refresh below still runs, just earlier
            // than planned.
            e.printStackTrace();
        }
        WeatherRepository.refreshWeather(context);
    }
}
