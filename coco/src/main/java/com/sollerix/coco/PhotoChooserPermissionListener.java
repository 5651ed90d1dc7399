/*
 * Dialog button listener for the PhotoChooser permission prompt. When granted is true, it requests
 * chooser.pendingPermissions again and passes request code 3 or 4 through unchanged; any other
 * code does nothing. When granted is false, it opens the system app-details settings page.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

class PhotoChooserPermissionListener implements DialogInterface.OnClickListener {
    final PhotoChooser chooser;
    final boolean granted;
    final int requestCode;

    PhotoChooserPermissionListener(PhotoChooser chooser, boolean granted, int requestCode) {
        this.chooser = chooser;
        this.granted = granted;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(granted){
            if(requestCode == 3){
                ActivityCompat.requestPermissions(chooser, chooser.pendingPermissions.toArray(new String[0]), 3);
            }else if(requestCode == 4){
                ActivityCompat.requestPermissions(chooser, chooser.pendingPermissions.toArray(new String[0]), 4);
            }
        }else{
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI scheme points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + chooser.getPackageName()));
            chooser.startActivity(intent);
        }
    }
}
