/*
 * Handles two location broadcasts. A location change saves the city stored in LocationPreferences
 * as a weather city through SaveCityTask. A weather-location change swaps the stored local city in
 * the weather repository for the city in the intent extras, rewrites LocationPrefs and then runs
 * UpdateCityListTask. Both tasks report back through listeners built from this receiver and the
 * context.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.preferences.LocationPrefs;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.entities.SaveCityTask;
import com.sollerix.coco.weather.entities.UpdateCityListTask;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.util.Map;

public class GetWeatherByLocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("coco.action.location.happen.change")) {
            LocationPreferences prefs = new LocationPreferences(context);
            String cityCode = prefs.getCityCode();
            String city = prefs.getCityName();

            // Runs only when r.a returns false for both the city name and the city code.
            if (!r.a(city) && !r.a(cityCode)) {
                SaveCityTask task = new SaveCityTask(context, false, new LocationWeatherListener(this, context));
                task.execute(city, "", cityCode);
            }
        } else if (action.equals("coco.action.location.weather.happen.change")) {
            if (NetworkHelper.isNetworkAvailable(context)) {
                Map<String, WeatherSet> sets = WeatherRepository.loadWeatherMap(context);
                LocationPrefs prefs = new LocationPrefs(context);
                String localCityCode = prefs.getCityCode();
                // Proceeds only when the network is up, the weather map loads, a local city code
                // is stored and that code is a key in the map. Otherwise nothing is removed or
                // rewritten.
                if (sets == null || r.a(localCityCode) || !sets.containsKey(localCityCode)) {
                    return;
                }

                // The old local city is removed under the code read before the prefs are
                // overwritten below.
                WeatherRepository.removeWeatherCity(context, localCityCode, true);

                String cityCode = intent.getStringExtra("cityCode");
                String city = intent.getStringExtra("cityCN");
                String cityName = intent.getStringExtra("cityCN");

                // The cityCN extra fills both the Chinese name and the display name, and the same
                // name and code are then passed to the update task in the order name, empty
                // string, code.
                LocationPrefs newCityPrefs = new LocationPrefs(context);
                newCityPrefs.setCityCn(city);
                newCityPrefs.setCityName(cityName);
                newCityPrefs.setCityCode(cityCode);

                UpdateCityListTask task = new UpdateCityListTask(context, false, new SequenceUpdateListener(this, context));
                task.execute(city, "", cityCode);
            }
        }
    }
}
