/*
 * Callback for AddWeatherCityTask in the city manager. A true success result broadcasts an in-app
 * weather update, and each error code gets its own message.
 */
package com.sollerix.coco.weather;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.weather.entities.AddWeatherCityTask;

class CityUpdateResultListener implements AddWeatherCityTask.SaveCallback {
    final WeatherCityManager cityManager;
    CityUpdateResultListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onSuccess(Boolean result) {
        if(result){
            //发送天气更新广播
            Intent intent = new Intent("coco.action.WEATHER_UPDATE");
            intent.setPackage(cityManager.getPackageName());
            cityManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(Integer error) {
        // A null error is handled like code 1 and checked first, so the unboxing comparisons below
        // never see null. Code 1 shows a dialog whose OK button reloads the manager's view through
        // ReloadDialogListener.
        if(error == null || error == 1) {
            try {
                CustomDialog.Builder builder = new CustomDialog.Builder(cityManager);
                builder.setMessage(R.string.weather_city_auto_location);
                builder.setNegativeButton(R.string.ok,
                        new ReloadDialogListener(this));
                builder.create().show();
            }catch (Exception e){}
        }else if(error == 2){
            Toast.makeText(cityManager,cityManager.getString(R.string.error_weather_update_short), Toast.LENGTH_LONG).show();
        }else if(error == 3){
            Toast.makeText(cityManager,cityManager.getString(R.string.error_weather_update_empty), Toast.LENGTH_LONG).show();
        }else if(error == 4){
            Toast.makeText(cityManager,cityManager.getString(R.string.error_request_timeout), Toast.LENGTH_LONG).show();
        }
    }
}
