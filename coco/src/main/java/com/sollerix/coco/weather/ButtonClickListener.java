package com.sollerix.coco.weather;

import android.view.View;

/**
 * Back button of the weather detail screen: closes it.
 */
class ButtonClickListener implements View.OnClickListener {
    final WeatherDetail detail;
    ButtonClickListener(WeatherDetail detail){
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
