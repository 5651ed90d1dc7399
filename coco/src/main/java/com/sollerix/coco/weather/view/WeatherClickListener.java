package com.sollerix.coco.weather.view;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.entities.WeatherSet;

/**
 * Opens the weather screen on the footer's city.
 */
class WeatherClickListener implements View.OnClickListener {
    final WeatherFooter footer;
    final WeatherSet weatherSet;
    WeatherClickListener(WeatherFooter footer, WeatherSet weatherSet){
        this.footer = footer;
        this.weatherSet = weatherSet;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(footer.context, Weather.class);
        intent.putExtra("cityCode", weatherSet.getCityCode());
        footer.context.startActivity(intent);
    }
}
