package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去设置" opens this app's system details page, where the storage permission can be granted.
 */
class GalleryPermissionSettingsListener implements DialogInterface.OnClickListener {
    final GalleryActivity activity;

    GalleryPermissionSettingsListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
