/*
 * Forwards every broadcast it receives to AlarmService.handleBroadcast, ignoring the context and
 * the intent's action and extras.
 */
package com.sollerix.coco.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {

    final AlarmService service;

    TimeChangeReceiver(AlarmService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.handleBroadcast();
    }
}
