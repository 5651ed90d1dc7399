/*
 * Toggles the city manager between normal mode and sort/edit mode. Leaving the mode saves the new
 * order and broadcasts a sequence update within the app.
 */
package com.sollerix.coco.weather;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EditModeClickListener implements View.OnClickListener {
    final WeatherCityManager cityManager;
    EditModeClickListener(WeatherCityManager manager){
        this.cityManager = manager;
    }
    @Override
    public void onClick(View v) {
        //根据当前模式切换编辑状态
        cityManager.updateSortMode(cityManager.isSorting);
        if(cityManager.isSorting)
        {
            //保存排序
            cityManager.cityAdapter.saveOrder();
            //关闭编辑模式
            cityManager.cityAdapter.setEditMode(false);
            cityManager.isSorting = false ;

            //发送排序变更广播
            Intent intent = new Intent("coco.action.weather.add.delete.sequence.update");
            // setPackage keeps the broadcast inside this app.
            intent.setPackage(cityManager.getPackageName());
            cityManager.sendBroadcast(intent);
        }else{
            //进入编辑模式
            cityManager.cityAdapter.setEditMode(true);
            cityManager.isSorting = true;
            MobclickAgent.onEvent(cityManager, "623_WeatherCityManager", "修改排序");
        }


    }
}
