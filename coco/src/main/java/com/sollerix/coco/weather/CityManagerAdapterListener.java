/*
 * Reacts to taps and long presses on the city manager's list. A tap opens the weather screen for
 * that city and closes the manager. A long press on any row but the first switches the manager
 * into sort/edit mode.
 */
package com.sollerix.coco.weather;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.weather.adapter.ManageCityRecyclerViewAdapter;
import com.sollerix.coco.weather.entities.WeatherCity;

class CityManagerAdapterListener implements
        ManageCityRecyclerViewAdapter.CityActionListener {
    final WeatherCityManager cityManager;
    CityManagerAdapterListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onCityClick(WeatherCity city, int position) {
        MobclickAgent.onEvent(cityManager, "WeatherCityManager", "天气详情");
        // The analytics event is recorded before this check, so taps on null entries are counted
        // too.
        if(city == null) return;
        //获取城市数据
        Intent intent = new Intent(cityManager, Weather.class);
        intent.putExtra("cityCode",city.getCityCode());
        //跳转到天气页面
        intent.putExtra("isFromManager", true);
        cityManager.startActivity(intent);
        // Finishing removes the manager from the back stack once the weather screen has been
        // started.
        cityManager.finish();
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onCityLongClick(int position) {
        //切换到编辑模式
        if(!cityManager.isSorting && position != 0){
            cityManager.cityAdapter.setEditMode(true);
        }
        if(position!=0)
        {
            cityManager.updateSortMode(false);
            cityManager.isSorting = true;
        }
        // Returns false in every case.
        return false;
    }
}
