/*
 * Handles a tap on a search suggestion in the add-city screen. With a network connection, it reads
 * the city name and id from the search adapter and strips the province part. It then passes both
 * to finishWithCity and hides the soft keyboard.
 */
package com.sollerix.coco.weather;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.adapter.CityListAdapter;
import com.sollerix.coco.weather.adapter.SearchResultAdapter;

class CitySuggestionClickListener implements AdapterView.OnItemClickListener {
    final WeatherAddCity addCity;
    CitySuggestionClickListener(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 检查网络
        if(!NetworkHelper.isConnected(addCity)){
            Toast.makeText(addCity, R.string.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter is cast to SearchResultAdapter, so any other adapter type throws
        // ClassCastException here.
        CityListAdapter adapter = (SearchResultAdapter)addCity.searchListView.getAdapter();
        // 取城市名
        String city = adapter.getCityName(position);
        // 取城市代码
        String cityCode = adapter.getCityId(position);
        // 去除省名
        String[] splitCity = city.split("  -  ");
        // Entries use two spaces on each side of the dash. For example, "A  -  B" gives "A", and a
        // name without the separator is kept whole.
        city = splitCity[0];
        // 保存并刷新天气
        addCity.finishWithCity(cityCode, city);
        InputMethodManager imm = (InputMethodManager)addCity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden after finishWithCity, using the search field's window token.
        imm.hideSoftInputFromWindow(addCity.searchEdit.getWindowToken(),0);
    }
}
