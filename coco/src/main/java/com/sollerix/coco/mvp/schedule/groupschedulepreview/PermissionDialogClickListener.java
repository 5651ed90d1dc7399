/*
 * Handles a permission dialog button in one of two ways fixed at construction: it either
 * re-requests the activity's pendingPermissions or opens this app's system settings page.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    final boolean needsPermission;
    PermissionDialogClickListener(GroupSchedulePreviewActivity activity,
                                  boolean needsPermission) {
        this.activity = activity;
        this.needsPermission = needsPermission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When needsPermission is true it re-requests with code 12, the same code
        // LocationClickListener uses, so the list must still hold what that tap put in it.
        if (needsPermission) {
            ActivityCompat.requestPermissions(activity,
                    activity.pendingPermissions.toArray(new String[0]), 12);
        } else {
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

}
