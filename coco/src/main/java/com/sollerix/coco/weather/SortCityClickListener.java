/*
 * Puts the city manager into sort mode, redraws its view and records an analytics event.
 */
package com.sollerix.coco.weather;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SortCityClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    SortCityClickListener(WeatherCityManager manager) {
        this.cityManager = manager;
    }
    @Override
    public void onClick(View v) {
        //进入编辑模式
        cityManager.updateSortMode(false);
        cityManager.isSorting = true;
        cityManager.refreshView();
        MobclickAgent.onEvent(cityManager, "WeatherCityManager", "天气排序");
    }
}
