/*
 * Receives the outcome of the refresh started by RefreshClickListener. In both outcomes it stops
 * the spinning hint icon. On success it broadcasts a weather update within the app; on failure it
 * shows an error dialog.
 */
package com.sollerix.coco.weather;

import android.content.Intent;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.weather.entities.WeatherRefreshTask;

class CityRefreshCallback implements WeatherRefreshTask.RefreshCallback {
    final RefreshClickListener owner;
    CityRefreshCallback(RefreshClickListener listener){
        this.owner = listener;
    }
    @Override
    public void onSuccess(Boolean result) {
        // Clearing the animation stops the rotation started in RefreshClickListener; the check
        // leaves an idle icon alone.
        if (owner.cityManager.hintIcon.getAnimation() != null) {
            owner.cityManager.hintIcon.setAnimation(null);
        }
        if(result){
            //发送天气更新广播
            Intent intent = new Intent("coco.action.WEATHER_UPDATE");
            // setPackage limits the broadcast to receivers in this app.
            intent.setPackage(owner.cityManager.getPackageName());
            owner.cityManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(Boolean result) {
        if (owner.cityManager.hintIcon.getAnimation() != null) {
            owner.cityManager.hintIcon.setAnimation(null);
        }
        // The dialog appears only when the failure result is false; a true failure result only
        // stops the icon.
        if(!result) {
            //弹出提示框
            CustomDialog.Builder builder = new CustomDialog.Builder(owner.cityManager);
            builder.setMessage(owner.cityManager.
                    getString(R.string.error_weather_update_msg));
            builder.setNegativeButton(R.string.ok,
                    new DismissDialogListener(this));
            builder.create().show();
        }
    }
}
