/*
 * Dialog button handler that opens the system Wi-Fi settings screen from the fragment.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final SupportWeVipFragment fragment;

    WifiSettingsClickListener(SupportWeVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is a platform action with no target class, so the system resolves which settings
        // screen opens.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivity(intent);
    }
}
