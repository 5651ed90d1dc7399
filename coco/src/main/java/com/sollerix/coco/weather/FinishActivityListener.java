/*
 * Click listener that closes the add-city screen by finishing it.
 */
package com.sollerix.coco.weather;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final WeatherAddCity addCity;
    FinishActivityListener(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void onClick(View v) {
        addCity.finish();
    }
}
