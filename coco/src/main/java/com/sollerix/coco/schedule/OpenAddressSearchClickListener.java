/*
 * Opens the address search screen for request code 2, passing the current edit text as "edit_top",
 * then zeroes the fixed coordinates.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

class OpenAddressSearchClickListener implements View.OnClickListener {
	final ScheduleAMapActivity activity;

	OpenAddressSearchClickListener(ScheduleAMapActivity mapActivity) {
		activity = mapActivity;
	}

	@Override
	public void onClick(View view) {
		// The activity is registered as camera-change listener only while its camera has not moved
		// yet.
		if (!activity.cameraMoved) {
			activity.aMap.setOnCameraChangeListener(activity);
		}
		Intent intent = new Intent(activity, SearchAddressActivity.class);
		intent.putExtra("edit_top", activity.editText.getText().toString());
		activity.startActivityForResult(intent, 2);
		activity.fixedLatitude = 0.0;
		activity.fixedLongitude = 0.0;
	}
}
