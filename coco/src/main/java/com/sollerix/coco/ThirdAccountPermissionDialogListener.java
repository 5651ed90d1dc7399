/*
 * Dialog button handler for ThirdAccountActivity's permission prompts. When showSettings is true
 * it asks the system again for the activity's pendingPermissions, using request code 12 or 13.
 * When it is false it opens this app's details page in the system settings.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class ThirdAccountPermissionDialogListener implements DialogInterface.OnClickListener{
    final int requestCode;
    final boolean showSettings;
    final ThirdAccountActivity activity;

    ThirdAccountPermissionDialogListener(ThirdAccountActivity activity, boolean showSettings, int requestCode) {
        this.activity = activity;
        this.showSettings = showSettings;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (showSettings) {
            // Only request codes 12 and 13 lead to a request; with any other code the click does
            // nothing. The same code is returned to the activity's permission result callback.
            if (requestCode == 12){
                ActivityCompat.requestPermissions(activity, activity.pendingPermissions.toArray(new String[0]), 12);
            }else if (requestCode == 13){
                ActivityCompat.requestPermissions(activity, activity.pendingPermissions.toArray(new String[0]), 13);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package:" URI carrying this app's package name selects its own details page.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
