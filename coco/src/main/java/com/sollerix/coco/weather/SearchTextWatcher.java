package com.sollerix.coco.weather;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;

/**
 * Switches the add-city screen between the recommended grid and the search results as the search
 * text changes.
 */
class SearchTextWatcher extends AfterTextWatcher {
    final WeatherAddCity addCity;
    SearchTextWatcher(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void afterTextChanged(Editable s) {
        addCity.showSearchResults(s.toString());
    }
}
