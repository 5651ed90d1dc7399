/*
 * Positive action of CalendarSetup's permission dialog. When canRequest is true, it asks again for
 * the pending permissions; otherwise it opens this app's page in system settings.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements android.content.DialogInterface.OnClickListener {
  final CalendarSetup setup;
  final boolean canRequest;

  public void onClick(DialogInterface dialog, int which) {
    if(canRequest){
      // The permission result callback receives request code 12 for this request.
      ActivityCompat.requestPermissions(setup, setup.pendingPermissions.toArray(new String[0]), 12);
    }else{
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + setup.getPackageName()));
      setup.startActivity(intent);
    }
  }

  PermissionDialogListener(CalendarSetup setup, boolean canRequest) {
    this.setup = setup;
    this.canRequest = canRequest;
  }
}
