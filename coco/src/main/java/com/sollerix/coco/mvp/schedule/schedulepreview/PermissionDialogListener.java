/*
 * Handles the permission dialog's button by either asking again for the pending permissions or
 * opening this app's page in the system settings.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;
	/**
	 * The code that builds the dialog sets this flag: true requests the permissions again, and
	 * false opens the settings screen.
	 */
	final boolean needPermission;

	PermissionDialogListener(SchedulePreviewActivity act, boolean retry) {
		activity = act;
		needPermission = retry;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.needPermission) {
			// Reuses the pendingPermissions filled by LocationPermissionClickListener and the same
			// request code 12, so the result is handled like the first request.
			ActivityCompat.requestPermissions(this.activity,
					this.activity.pendingPermissions.toArray(new String[0]), 12);
		} else {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The "package:" URI points the settings screen at this app's own details page.
			intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
			this.activity.startActivity(intent);
		}
	}
}
