/*
 * Starts a refresh of all cities from the city manager's refresh button. It needs at least one
 * displayed city and a network connection. It then spins the hint icon and runs WeatherRefreshTask
 * with CityRefreshCallback, which stops the icon when the task is done.
 */
package com.sollerix.coco.weather;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.entities.WeatherRefreshTask;

class RefreshClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    RefreshClickListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(cityManager, "623_WeatherCityManager", "点刷新");
        // The list is checked before the network, so a null or empty list shows the no-city toast
        // even when offline.
        if(cityManager.displayedCities != null && cityManager.displayedCities.size() > 0) {
            if(NetworkHelper.isConnected(cityManager)){
                Animation hyperspaceJumpAnimation = AnimationUtils
                        .loadAnimation(cityManager, R.anim.refresh_rotate);
                // The animation starts before the task, so CityRefreshCallback can clear it in
                // either outcome.
                cityManager.hintIcon.startAnimation(hyperspaceJumpAnimation);
                final WeatherRefreshTask refreshTask = new WeatherRefreshTask(cityManager, true, new CityRefreshCallback(this));
                refreshTask.execute();
            }else{
                Toast.makeText(cityManager.getApplicationContext(),
                        R.string.error_no_network, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(cityManager.getApplicationContext(),
                    R.string.error_get_city, Toast.LENGTH_SHORT).show();
        }
    }
}
