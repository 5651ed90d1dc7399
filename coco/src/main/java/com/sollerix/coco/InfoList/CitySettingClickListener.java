/*
 * Opens the weather city picker when a network is available and otherwise shows a short no-network
 * toast.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.WeatherCityManager;

//今天页面，设置城市点击监听
class CitySettingClickListener implements View.OnClickListener {
    InfoListItemAdapter adapter;

    CitySettingClickListener(InfoListItemAdapter infoListItemAdapter) {
        adapter = infoListItemAdapter;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the network check, so it counts taps even when no screen
        // opens.
        MobclickAgent.onEvent(adapter.context, "621_PersonalListView", "看今天·设置城市btn");
        if (NetworkHelper.isNetworkAvailable(adapter.context)) {
            Intent setCityIntent = new Intent(adapter.context,WeatherCityManager.class);
            // Only this boolean extra is passed; no current city travels with the intent.
            setCityIntent.putExtra("info_list",true);
            adapter.context.startActivity(setCityIntent);
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }
}
