/*
 * Dialog button handler whose action is fixed by the granted flag passed at construction.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final ScheduleFragment fragment;

    final boolean granted;

    PermissionDialogListener(ScheduleFragment fragment, boolean granted) {
        super();
        this.fragment = fragment;
        this.granted = granted;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When granted is true, the fragment's pendingPermissions are requested again under
        // request code 12, so that list must already be filled.
        if (granted) {
            ActivityCompat.requestPermissions(
                    fragment.getActivity(),
                    fragment.pendingPermissions.toArray(new String[0]),
                    12
            );
        } else {
            // Otherwise it opens this app's details page in system settings, addressed by a
            // package: URI built from the package name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
            fragment.startActivity(intent);
        }
    }

}
