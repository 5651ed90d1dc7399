/*
 * Turns the confirmed place into a "title@latitude,longitude" string, returns it in a RESULT_OK
 * intent extra named location, and finishes the map activity. A selected search item supplies the
 * coordinates, and the activity's fixed coordinates are used when both are greater than zero.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.funambol.util.r;

class LocationConfirmClickListener implements View.OnClickListener {

    final ScheduleAMapActivity activity;

    LocationConfirmClickListener(ScheduleAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.titleText.getText().toString();

        if (activity.selectedItem != null) {
            LatLonPoint location = activity.selectedItem.getLatLonPoint();
            String rawLocation = null;
            if (r.a(text))
                rawLocation = null;
            else
                rawLocation = text + "@" + location.getLatitude() + "," + location.getLongitude();
            Intent data = new Intent();
            data.putExtra("location", rawLocation);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

        // Both values must be above zero, so a point with a zero or negative latitude or longitude
        // is not returned here.
        if (activity.fixedLatitude > 0 && activity.fixedLongitude > 0) {
            if (r.a(text))
                activity.rawLocation = null;
            else
                activity.rawLocation = text + "@" + activity.fixedLatitude
                        + "," + activity.fixedLongitude;
            Intent data = new Intent();
            data.putExtra("location", activity.rawLocation);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
