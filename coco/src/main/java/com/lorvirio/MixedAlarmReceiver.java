package com.lorvirio;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends alarm, boot, time-change and screen events to MixedAlarmManager while holding a wake lock.
 */
public class MixedAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 0 when the extra is missing, which formats as the epoch in the log.
        long alarmTime = intent.getLongExtra("alarm_time", 0L);

        if (AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED.equals(intent.getAction())) {
            Log.i("---2---", "MixedAlarmReceiver - onReceive() - action : " + intent.getAction() + " - ALARM_TIME : " + sdf.format(new Date(alarmTime)) + " - ALARM_TYPE : " + intent.getStringExtra("alarm_type"));
        } else {
            Log.i("---1---", "MixedAlarmReceiver - onReceive() - action : " + intent.getAction() + " - ALARM_TIME : " + sdf.format(new Date(alarmTime)) + " - ALARM_TYPE : " + intent.getStringExtra("alarm_type"));
        }

        // Held across the dispatch below and released after it, so the handlers run while the
        // device stays awake.
        MixedAlarmManager.acquireWakeLock(context);

        if ("mixed_alarm_action".equals(intent.getAction())) {
            MixedAlarmManager mixedAlarmManager = new MixedAlarmManager(context);
            mixedAlarmManager.onAlarmArrived(intent.getStringExtra("alarm_type"));
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new MixedAlarmManager(context).initMixedAlarm();
        } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            new MixedAlarmManager(context).resetAlarmWhenTimeChanged();
        } else if ("mixed_period_alarm_action".equals(intent.getAction())) {
            MixedAlarmManager mixedAlarmManager = new MixedAlarmManager(context);
            // Period alarms reuse onAlarmArrived under a fixed key instead of the intent's
            // alarm_type.
            mixedAlarmManager.onAlarmArrived("key_period_alarm");
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            new MixedAlarmManager(context).onAlarmArrived("key_user_present_alarm");

            // Unlock sends the keep-alive activity the finish action. Screen off, handled below,
            // starts it with no action.
            Intent keepAliveIntent = new Intent(context, MixedAlarmKeepAlive.class);
            keepAliveIntent.setAction("finish");
            // A receiver's context starts an activity only as a new task.
            keepAliveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(keepAliveIntent);

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent keepAliveIntent = new Intent(context, MixedAlarmKeepAlive.class);
            keepAliveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(keepAliveIntent);
        }

        MixedAlarmManager.releaseWakeLock();

        if (AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED.equals(intent.getAction())) {
            Log.i("---2---", "MixedAlarmReceiver - onReceive() - end - action : " + intent.getAction() + " - ALARM_TIME : " + sdf.format(new Date(alarmTime)) + " - ALARM_TYPE : " + intent.getStringExtra("alarm_type"));
        } else {
            Log.i("---1---", "MixedAlarmReceiver - onReceive() - end - action : " + intent.getAction() + " - ALARM_TIME : " + sdf.format(new Date(alarmTime)) + " - ALARM_TYPE : " + intent.getStringExtra("alarm_type"));
        }
    }
}
