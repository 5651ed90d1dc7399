/*
 * Closes the city manager's activities through CocoApplication. Before that, it sets result 2 if
 * the displayed city list exists but is empty.
 */
package com.sollerix.coco.weather;

import android.view.View;

import com.sollerix.coco.utils.CocoApplication;

/**
 * Closes the city manager through CocoApplication's activity stack.
 */
class ExitClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    ExitClickListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onClick(View v) {
        if(cityManager.displayedCities != null){
            // A null list leaves the result unset; only an empty list sets 2.
            if(cityManager.displayedCities.size() == 0){
                cityManager.setResult(2);
            }
        }
        CocoApplication.getInstance().finishActivities();
    }
}
