package com.sollerix.coco.weather;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.entities.UpdateCityListTask;

import java.text.SimpleDateFormat;

/**
 * Tapping the last-update row of the weather detail screen refreshes the city's weather: the arrow
 * spins while the update runs, and on success the screen and the update time are filled again.
 */
class TimeClickListener implements View.OnClickListener, UpdateCityListTask.ListResultCallback {
    final WeatherDetail detail;
    final ImageView arrow;
    final TextView label;
    TimeClickListener(WeatherDetail detail, ImageView arrow, TextView label){
        this.detail = detail;
        this.arrow = arrow;
        this.label = label;
    }
    @Override
    public void onClick(View v) {
        if (!NetworkHelper.isNetworkAvailable(detail)) {
            Toast.makeText(detail, R.string.no_network_errors, Toast.LENGTH_LONG).show();
            return;
        }
        arrow.startAnimation(AnimationUtils.loadAnimation(detail, R.anim.weather_refresh_anim));
        new UpdateCityListTask(detail, false, this).execute(detail.cityName, "", detail.cityCode);
    }
    @Override
    public void onResult(Boolean result) {
        arrow.setAnimation(null);
        if (result) {
            detail.populateWeather();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            label.setText(detail.getString(R.string.last_update) + "  " + sdf.format(detail.getUpdateDate()));
        }
    }
    @Override
    public void onEmpty() {
        arrow.setAnimation(null);
    }
}
