package com.sollerix.coco.utils;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.sollerix.coco.preferences.LocationPreferences;

/**
 * Receives LocationHelper's network fix. A city other than the saved one goes to the handler, which
 * asks the user whether to switch; a failed fix is broadcast as a failure.
 */
class CityLocationListener implements AMapLocationListener {
    final LocationHelper owner;

    CityLocationListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getAMapException().getErrorCode() != 0) {
            owner.sendFailureBroadcast();
            return;
        }
        owner.latitude = (float) location.getLatitude();
        owner.longitude = (float) location.getLongitude();
        owner.cityName = location.getCity();
        Bundle bundle = location.getExtras();
        owner.city = bundle != null ? bundle.getString("citycode") : null;
        if (owner.cityName == null || owner.cityName.length() == 0
                || owner.cityName.equals(new LocationPreferences(owner.context).getCityName())) {
            return;
        }
        // location is the city name the dialog shows, city the code that is saved with it.
        LocationHelper.LocationInfo info = owner.new LocationInfo();
        info.location = owner.cityName;
        info.city = owner.city;
        Message msg = Message.obtain();
        msg.obj = info;
        owner.handler.sendMessage(msg);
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
