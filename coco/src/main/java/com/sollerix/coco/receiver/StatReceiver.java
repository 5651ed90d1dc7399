package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Statistics trigger: each broadcast it gets hands the daily report to StatHandler on the main
 * thread. MainTab disables this component once statistics are off and expired; a type 24 push
 * enables it again.
 */
public class StatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new StatHandler(this, context.getApplicationContext()).sendEmptyMessage(0);
    }
}
