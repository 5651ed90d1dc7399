/*
 * Opens the add-city screen from the city manager, asking for a result under request code 1, and
 * records an analytics event for the tap.
 */
package com.sollerix.coco.weather;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddCityClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    AddCityClickListener(WeatherCityManager manager) {
        this.cityManager = manager;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(cityManager, WeatherAddCity.class);
        // The add-city screen's result comes back to the city manager under this request code 1.
        cityManager.startActivityForResult(intent, 1);
        MobclickAgent.onEvent(cityManager, "WeatherCityManager", "添加城市");
    }
}
