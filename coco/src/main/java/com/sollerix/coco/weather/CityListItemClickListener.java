/*
 * Handles a tap on the hot-city grid of the add-city screen. It first requires coarse location
 * permission, then a network connection, and ignores cities that are already checked. The
 * auto-location entry starts a LocationHelper that reports through the screen's handler. Any other
 * entry passes its code and name to finishWithCity.
 */
package com.sollerix.coco.weather;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sollerix.coco.R;
import com.sollerix.coco.preferences.LocationPrefs;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.adapter.CheckableCityAdapter;
import com.sollerix.coco.weather.entities.LocationHelper;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherAddCity addCity;
    CityListItemClickListener(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // pendingPermissions is shared with PermissionDialogListener, which requests exactly this
        // list again, so it is cleared first and then holds only what is missing now.
        addCity.pendingPermissions.clear();
        //检查权限
        if (ContextCompat.checkSelfPermission(addCity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) { //权限没有授予
            addCity.pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (addCity.pendingPermissions.size() >= 1){ //存在未授予的权限
            //申请权限
            ActivityCompat.requestPermissions(addCity, addCity.pendingPermissions.toArray(new String[0]), 12);
            return;
        }

        CheckableCityAdapter adapter = (CheckableCityAdapter) addCity.hotCityGrid.getAdapter();
        // 检查网络
        if(!NetworkHelper.isConnected(addCity)) {
            Toast.makeText(addCity, R.string.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        //已选中的城市不做处理
        if (!adapter.isChecked(position)) {
            // 检查城市名称（如果是自动定位，需要定位城市）
            String city = adapter.getCityName(position);
            LocationPrefs prefs = new LocationPrefs(addCity);
            // The auto-location entry is recognised by its text matching R.string.auto_location,
            // not by its position.
            if (city != null && city.equals(addCity.getString(R.string.auto_location))) {
                // 自动定位，获取天气数据
                if(addCity.fromInfoList){
                    // 启动定位监听
                    new LocationHelper(addCity, addCity.handler).startLocating(addCity);
                }else if("0".equals(prefs.getCityCode())){
                    // 定位城市代码为"0"时重新定位
                    new LocationHelper(addCity, addCity.handler).startLocating(addCity);
                }
            } else {
                // 取城市代码
                String cityCode = "";
                // The id is read one slot before the tapped position. For example, position 3
                // reads id 2, and position 0 leaves the code empty.
                if(position-1 >= 0){
                    cityCode = adapter.getCityId(position - 1);
                }
                // 保存并刷新天气
                addCity.isCurrentLocation = false;
                addCity.finishWithCity(cityCode, city);
            }
        }
    }
}
