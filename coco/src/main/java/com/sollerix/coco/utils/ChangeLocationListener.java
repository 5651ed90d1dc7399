/*
 * Handler for the location prompt's positive button. On click it writes the first string it was
 * given as the city code and the second as the city name, and turns positioning on. It then sends
 * the location-change broadcast, limited to this app's package so that only the app's own
 * receivers get it.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.coco.preferences.LocationPreferences;

class ChangeLocationListener implements DialogInterface.OnClickListener {
    final LocationHelper owner;
    final String savedLocation;
    final String savedCity;


    ChangeLocationListener(LocationHelper owner, String location, String city) {
        super();
        this.owner = owner;
        savedLocation = location;
        savedCity = city;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LocationPreferences locationPreferences = new LocationPreferences(owner.context);

        locationPreferences.setCityCode(savedLocation);
        locationPreferences.setCityName(savedCity);
        locationPreferences.setPositioning(true);

        Intent intent = new Intent("coco.action.location.happen.change");
        intent.setPackage(owner.context.getPackageName());
        owner.context.sendBroadcast(intent);
    }
}
