/*
 * Button listener for the location-permission dialog of the add-city screen. Depending on its
 * flag, it either requests the permissions in pendingPermissions again or opens this app's page in
 * system settings.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final WeatherAddCity addCity;
    final boolean requestPermission;
    PermissionDialogListener(WeatherAddCity city, boolean requestPermission){
        this.addCity = city;
        this.requestPermission = requestPermission;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //重新申请权限
        if(requestPermission) {
            // This uses the same request code 12 as CityListItemClickListener, so both requests
            // return under one code.
            ActivityCompat.requestPermissions(addCity, addCity.pendingPermissions.toArray(new String[0]), 12);
        } else {
            //启动应用设置 intent
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + addCity.getPackageName()));
            addCity.startActivity(intent);
        }
    }
}
