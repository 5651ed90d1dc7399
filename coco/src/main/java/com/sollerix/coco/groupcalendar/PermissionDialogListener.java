/*
 * Button handler for the preview screen's permission dialog. When granted is true, it asks the
 * system again for the activity's pendingPermissions under request code 4 or 5, and any other code
 * does nothing. When granted is false, it opens this app's details page in system settings so the
 * user can change permissions there.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener{
    final GroupPreviewDetailActivity activity;
    final boolean granted;
    final int requestCode;
    PermissionDialogListener(GroupPreviewDetailActivity activity,boolean granted,int requestCode){
        this.activity=activity;
        this.granted=granted;
        this.requestCode=requestCode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (granted) {
            // Each code is passed on unchanged, so the activity's permission result callback
            // receives the same code it was opened with.
            if (requestCode == 4) {
                ActivityCompat.requestPermissions(activity,
                        activity.pendingPermissions.toArray(new String[0]), 4);
            } else if (requestCode == 5) {
                ActivityCompat.requestPermissions(activity,
                        activity.pendingPermissions.toArray(new String[0]), 5);
            }
        } else {
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
