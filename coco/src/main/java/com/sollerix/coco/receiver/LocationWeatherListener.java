/*
 * Handles the result of saving a city. It records that weather is enabled and, depending on the
 * refresh preferences, broadcasts the weather-update action limited to this app's package so that
 * its widgets redraw.
 */
package com.sollerix.coco.receiver;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.preferences.SeeTodayPrefs;
import com.sollerix.coco.weather.entities.SaveCityTask;

class LocationWeatherListener implements SaveCityTask.CityResultCallback {
    final GetWeatherByLocationReceiver receiver;
    final Context context;

    LocationWeatherListener(GetWeatherByLocationReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResult(Boolean data) {
        SeeTodayPrefs seeTodayPrefs = new SeeTodayPrefs(context);
        seeTodayPrefs.setWeather(true);

        // On a first or due refresh, the broadcast goes out only when the save reported true.
        // Otherwise it goes out whenever the traffic flag is set, whatever the result.
        if (seeTodayPrefs.isFristRefresh() || seeTodayPrefs.shouldRefresh()) {
            if (data) {
                Intent broadcastIntent = new Intent("coco.action.WEATHER_UPDATE");
                broadcastIntent.setPackage(context.getPackageName());
                context.sendBroadcast(broadcastIntent);
            }
        } else if (seeTodayPrefs.isTraffic()) {
            Intent broadcastIntent = new Intent("coco.action.WEATHER_UPDATE");
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onEmpty() {}
}
