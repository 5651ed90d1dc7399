/*
 * Click handler attached to the failure layout that retries loading the page's city weather; the
 * outcome is reported through RefreshResultListener.
 */
package com.sollerix.coco.weather.b;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.entities.UpdateCityListTask;

class RefreshClickListener implements View.OnClickListener {
    final WeatherPageView view;

    RefreshClickListener(WeatherPageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Without a network connection no task starts and only the no-network toast appears.
        boolean connected = NetworkHelper.isNetworkAvailable(view.context);
        if (connected) {
            ((Weather) view.context).setCityCode(view.weatherSet.getCityCode());
            UpdateCityListTask task = new UpdateCityListTask(view.context,
                    false,
                    new RefreshResultListener(this));
            // RefreshResultListener keeps this listener so it can reach the page's context when
            // the result arrives.
            task.execute(view.weatherSet.getCityCn(), "", view.weatherSet.getCityCode());
            MobclickAgent.onEvent(view.context, "WeatherView", "刷新天气");
        } else {
            Toast.makeText(view.context, R.string.no_network_errors, Toast.LENGTH_LONG).show();
        }
    }
}
