/*
 * Handler for the add-city screen that turns message codes into UI actions. Code 1 shows a toast
 * and falls back to the saved location, and code 2 shows the request-timeout message. Code 3
 * arrives from RecommendCityLoader and shows either the recommended cities or an error.
 */
package com.sollerix.coco.weather;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.preferences.LocationPrefs;

class WeatherAddCityHandler extends Handler {
    final WeatherAddCity addCity;
    WeatherAddCityHandler(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(addCity,
                        addCity.getString(R.string.error_find_city), Toast.LENGTH_LONG).show();
                LocationPrefs prefs = new LocationPrefs(addCity);
                String locationCityCode = prefs.getCityCode();
                String locationCityCn = prefs.getCityCn();
                // The saved code is used only if it is non-null and non-empty. In that case the
                // screen is marked as the current location and finished with the saved code and
                // the name from getCityCn.
                if(locationCityCode != null && !locationCityCode.equals("")){
                    addCity.isCurrentLocation = true;
                    addCity.finishWithCity(locationCityCode, locationCityCn);
                }
                break;
            case 2:
                Toast.makeText(addCity,
                        addCity.getString(R.string.error_request_timeout), Toast.LENGTH_LONG).show();
                break;
            case 3:
                // An empty cityCodes list, for example after parsing failed in
                // RecommendCityLoader, shows an error instead of the list.
                if(addCity.cityCodes.size() == 0){
                    Toast.makeText(addCity, addCity.getString(R.string.error_get_recommend_city), Toast.LENGTH_LONG).show();
                }else{
                    addCity.showRecommendCities();
                }
                break;
        }

        // Codes other than 1, 2 and 3 only reach the base handler.
        super.handleMessage(msg);
    }
}
