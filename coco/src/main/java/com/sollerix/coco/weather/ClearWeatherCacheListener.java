package com.sollerix.coco.weather;

import android.view.View;

import com.sollerix.coco.utils.CocoApplication;

/**
 * Closes the weather screens (the secondary activities); the weather reference is kept but not used.
 */
class ClearWeatherCacheListener implements View.OnClickListener {
    final Weather weather;

    ClearWeatherCacheListener(Weather weather) {
        this.weather = weather;
    }

    @Override
    public void onClick(View view) {
        CocoApplication.getInstance().finishSecondaryActivities();
    }
}
