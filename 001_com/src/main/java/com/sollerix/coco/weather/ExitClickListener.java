package com.sollerix.coco.weather;

import android.view.View;

import com.sollerix.coco.utils.AppStateManager;

/**
 * Leaves the app through AppStateManager.
 */
class ExitClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    ExitClickListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onClick(View v) {
        if(cityManager.weatherSets != null){
            // Result 2 tells the caller that no cities remain.
            if(cityManager.weatherSets.size() == 0){
                cityManager.setResult(2);
            }
        }
        AppStateManager.getInstance().exit();
    }
}
