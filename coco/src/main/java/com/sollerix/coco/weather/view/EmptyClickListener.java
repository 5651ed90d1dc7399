package com.sollerix.coco.weather.view;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.weather.WeatherAddCity;

/**
 * With no weather city yet, the footer opens the add-city screen, which hands the chosen city on to
 * the city manager.
 */
class EmptyClickListener implements View.OnClickListener {
    final WeatherFooter footer;
    EmptyClickListener(WeatherFooter footer){
        this.footer = footer;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(footer.context, WeatherAddCity.class);
        intent.putExtra("from_widget_in", true);
        footer.context.startActivity(intent);
    }
}
