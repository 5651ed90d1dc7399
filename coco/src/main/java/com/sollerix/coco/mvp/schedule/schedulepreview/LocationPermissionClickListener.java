/*
 * Opens the map from the preview, but first requests coarse location permission if it is not yet
 * granted. The request result comes back to the activity with request code 12, and
 * PermissionDialogListener reuses the same pending list.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class LocationPermissionClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	LocationPermissionClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// The pending list lives on the activity and is shared with PermissionDialogListener, so
		// it is cleared here to stop entries from an earlier click being requested again.
		this.activity.pendingPermissions.clear();
		if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			this.activity.pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		// Only one permission is checked, so the size is 0 or 1: 1 sends a request, and 0 opens
		// the map directly.
		if (this.activity.pendingPermissions.size() >= 1) {
			ActivityCompat.requestPermissions(this.activity,
					this.activity.pendingPermissions.toArray(new String[0]), 12);
		} else {
			this.activity.presenter.openMap();
		}
	}
}
