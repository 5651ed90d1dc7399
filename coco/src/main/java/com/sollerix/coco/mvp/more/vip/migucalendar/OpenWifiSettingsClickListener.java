/*
 * Handles the settings button of the no-network dialog by starting the system Wi-Fi settings
 * screen through Settings.ACTION_WIFI_SETTINGS, with the activity as the launching context.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWifiSettingsClickListener implements DialogInterface.OnClickListener {
  final MiguCalendarActivity activity;

  OpenWifiSettingsClickListener(MiguCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    activity.startActivity(intent);
  }
}
