/*
 * Button handler for a permission prompt on the import-type screen. With the flag true, a click
 * requests the pending permissions again with request code 12, the same code
 * ImportTypeItemClickListener uses. With the flag false, it opens this app's system settings page
 * so the user can grant them there.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
	final ImportTypeActivity activity;
	final boolean permissionGranted;

	PermissionDialogListener(ImportTypeActivity activity, boolean permissionGranted) {
		this.activity = activity;
		this.permissionGranted = permissionGranted;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (permissionGranted) {
			ActivityCompat.requestPermissions(activity, activity.pendingPermissions.toArray(new String[0]), 12);
		} else {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + activity.getPackageName()));
			activity.startActivity(intent);
		}
	}

}
