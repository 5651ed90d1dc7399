package com.sollerix.coco.weather;

import android.view.View;

import com.sollerix.coco.utils.AppStateManager;

/**
 * Clears the app-wide cache; the weather reference is kept but not used.
 */
class ClearWeatherCacheListener implements View.OnClickListener {
    final Weather weather;

    ClearWeatherCacheListener(Weather weather) {
        this.weather = weather;
    }

    @Override
    public void onClick(View view) {
        AppStateManager.getInstance().clearCache();
    }
}
