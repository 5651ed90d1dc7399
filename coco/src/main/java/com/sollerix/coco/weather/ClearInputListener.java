/*
 * Click listener that empties the add-city screen's search field by setting its text to an empty
 * string.
 */
package com.sollerix.coco.weather;

import android.view.View;

class ClearInputListener implements android.view.View.OnClickListener {
    final WeatherAddCity addCity;
    ClearInputListener(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void onClick(View v) {
        addCity.searchEdit.setText("");
    }
}
