/*
 * Receives the AMap location result for a LocationHelper. On a fix with error code 0 it copies the
 * coordinates into the helper and starts a FetchCityInfoTask thread with the located province and
 * city. That thread later closes the dialog and posts what=1. On any other result this class posts
 * what=2 itself and closes the dialog. The android.location callbacks do nothing.
 */
package com.sollerix.coco.weather.entities;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocateResultListener implements AMapLocationListener {
    final LocationHelper owner;
    final Context context;
    final ProgressDialog progressDialog;

    LocateResultListener(LocationHelper owner, Context context, ProgressDialog progressDialog) {
        this.owner = owner;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location short-circuits before getAMapException is called.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            // The double coordinates are narrowed to float.
            owner.latitude = (float) location.getLatitude();
            owner.longitude = (float) location.getLongitude();
            String cityName = location.getCity();
            String province = location.getProvince();
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                bundle.getString("citycode");
            }
            // The coordinates are written before start(), so the new thread sees them.
            new Thread(new FetchCityInfoTask(this, province, cityName)).start();
        } else {
            // Failure path: what=2 is sent before the dialog is dismissed.
            Message msg = new Message();
            msg.what = 2;
            owner.handler.sendMessage(msg);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onLocationChanged(Location location) {}
}
