/*
 * Callback for SaveCityTask in the city manager. A true result broadcasts an in-app weather
 * update, while a false result or the empty case does nothing.
 */
package com.sollerix.coco.weather;

import android.content.Intent;

import com.sollerix.coco.weather.entities.SaveCityTask;

class WeatherUpdateListener implements SaveCityTask.CityResultCallback {
    final WeatherCityManager cityManager;
    WeatherUpdateListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onResult(Boolean result) {
        // The Boolean is unboxed here, so a null result would throw.
        if (result){
            //发送天气更新广播
            Intent intent = new Intent("coco.action.WEATHER_UPDATE");
            intent.setPackage(cityManager.getPackageName());
            cityManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onEmpty() {

    }
}
