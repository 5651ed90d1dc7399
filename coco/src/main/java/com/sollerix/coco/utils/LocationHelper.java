/*
 * Requests a network-based position from the AMap location service and can show a dialog offering
 * to make the found place the calendar's city. Its LocationHandler passes LocationInfo messages to
 * showLocationDialog. The dialog's buttons either save the city and broadcast
 * coco.action.location.happen.change, or do nothing. sendFailureBroadcast sends that same action
 * with isFailure set.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.amap.api.location.LocationManagerProxy;
import com.sollerix.coco.view.CustomDialog;

public class LocationHelper {
    Context context;
    String city;
    String cityName;
    float latitude;
    float longitude;
    String addressLine;
    String district;
    String poiName;
    Handler handler;
    LocationManagerProxy locationManager;

    public LocationHelper(Context context) {
        super();
        handler = new LocationHandler(this);
        this.context = context;
    }

    final void sendFailureBroadcast() {
        Intent intent = new Intent("coco.action.location.happen.change");
        intent.setPackage(context.getPackageName());
        intent.putExtra("isFailure", true);
        context.sendBroadcast(intent);
    }

    public void requestLocation() {
        locationManager = LocationManagerProxy.getInstance(context);
        // GPS is switched off, so the fix comes only from the lbs provider.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("lbs", -1, 1.0f, new CityLocationListener(this));
    }

    final void showLocationDialog(String location, String city) {
        // With no context it returns quietly; any exception while building or showing the dialog
        // is swallowed too.
        if (context == null)
            return;

        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("发现您目前所在位置为" + location + ",是否在个人日历中展示最新城市信息？");
            builder.setPositiveButton("更改", new ChangeLocationListener(this, city, location));
            builder.setNegativeButton("不更改", new CancelClickListener(this));

            CustomDialog customDialog = builder.create();
            customDialog.show();
        } catch (Exception e) {
        }
    }


    class LocationInfo {
        String location;
        String city;
    }
}
