package com.sollerix.coco.mvp.group.mygroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Dialog button handler that opens the system Wi-Fi settings screen, whichever button index it
 * receives.
 */
class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final MyGroupFragment fragment;
    WifiSettingsClickListener(MyGroupFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
