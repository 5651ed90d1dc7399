/*
 * Opens SearchAddressActivity with the current location name, in one of two modes chosen by
 * editType.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

class LocationEditClickListener implements View.OnClickListener{
    final ScheduleFromWebLocationActivity activity;
    LocationEditClickListener(ScheduleFromWebLocationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent;
        // "edit" passes "location" and waits for a result under request code 1. "detail" passes
        // "detail_location" and expects no result. Any other editType does nothing, and a null one
        // throws.
        if (activity.editType.equals("edit")) {
            intent = new Intent(activity, SearchAddressActivity.class);
            intent.putExtra("location",activity.locationName);
            activity.startActivityForResult(intent, 1);

        } else if(activity.editType.equals("detail")){
            intent = new Intent(activity,
                    SearchAddressActivity.class);
            intent.putExtra("detail_location",activity.locationName);
            activity.startActivity(intent);
        }
    }
}
