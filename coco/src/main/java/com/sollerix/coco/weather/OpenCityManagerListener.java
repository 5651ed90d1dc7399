/*
 * Opens the city manager from the weather screen, asking for a result under request code 1, and
 * records an analytics event for the tap.
 */
package com.sollerix.coco.weather;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenCityManagerListener implements View.OnClickListener {
    final Weather weather;
    OpenCityManagerListener(Weather weather){
        this.weather = weather;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(weather, com.sollerix.coco.weather.WeatherCityManager.class);
        weather.startActivityForResult(intent, 1);
        MobclickAgent.onEvent(weather, "Weather", "城市管理");
    }
}
