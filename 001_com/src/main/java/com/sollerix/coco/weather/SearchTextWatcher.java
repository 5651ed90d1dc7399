package com.sollerix.coco.weather;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the add-city screen between the recommended grid and the search results as the search
 * text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final WeatherAddCity addCity;
    SearchTextWatcher(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        addCity.showSearchResults(s.toString());
    }
}
