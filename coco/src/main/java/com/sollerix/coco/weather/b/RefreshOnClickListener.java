/*
 * Click handler on the page's centre area that refreshes the shown city. It spins the refresh
 * icon, then starts up to two background loads depending on where the city is stored, and each
 * load's callback stops the spin. If the city is the saved location city, a save-city task runs.
 * If it is also a key in the saved city map, an update task runs too, so one click can start both
 * tasks, or neither when the city is in neither store.
 */
package com.sollerix.coco.weather.b;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.SaveCityTask;
import com.sollerix.coco.weather.entities.UpdateCityListTask;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.util.Map;

class RefreshOnClickListener implements View.OnClickListener {
    final WeatherPageView view;

    RefreshOnClickListener(WeatherPageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        boolean connected = NetworkHelper.isNetworkAvailable(view.context);
        if (connected) {
            // The animation starts before either task so that both callbacks have a running
            // animation to clear.
            Animation anim = AnimationUtils.loadAnimation(view.context, R.anim.weather_refresh_anim);
            view.refreshIcon.startAnimation(anim);

            WeatherSet set = LocationWeatherStore.loadLocationWeather(view.context);
            // A null stored location means this page cannot be the location city, and the check
            // avoids calling getCityCode on null.
            boolean isLocationSet = (set != null) && set.getCityCode().equals(view.weatherSet.getCityCode());

            ((Weather) view.context).setCityCode(view.weatherSet.getCityCode());

            if (isLocationSet) {
                SaveCityTask cityTask = new SaveCityTask(view.context, false, new AnimatedSetRefreshListener(this));
                cityTask.execute(view.weatherSet.getCityCn(),
                        "",
                        view.weatherSet.getCityCode());
            }

            Map<String, WeatherSet> stringWeatherSetMap = WeatherRepository.loadWeatherMap(
                    view.context);
            // A null map, meaning nothing is stored, skips the update task just as a missing key
            // does.
            if (stringWeatherSetMap != null &&
                    stringWeatherSetMap.containsKey(view.weatherSet.getCityCode())) {
                UpdateCityListTask updateCityListTask = new UpdateCityListTask(view.context,
                        false,
                        new AnimatedRefreshListener(this));
                updateCityListTask.execute(view.weatherSet.getCityCn(), "",
                        view.weatherSet.getCityCode());
            }

            // The analytics event is logged once per connected click, whether or not any task was
            // started.
            MobclickAgent.onEvent(view.context, "WeatherView", "刷新天气");
        } else {
            Toast.makeText(view.context, R.string.no_network_errors,
                    Toast.LENGTH_LONG).show();
        }
    }
}
