/*
 * Passes each message's LocationInfo location and city to the owner's showLocationDialog on the
 * creating thread's Looper; null message objects are ignored.
 */
package com.sollerix.coco.utils;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
    final LocationHelper owner;


    LocationHandler(LocationHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        LocationHelper.LocationInfo locationInfo = (LocationHelper.LocationInfo) message.obj;

        if (locationInfo != null)
            owner.showLocationDialog(locationInfo.location, locationInfo.city);
    }
}
