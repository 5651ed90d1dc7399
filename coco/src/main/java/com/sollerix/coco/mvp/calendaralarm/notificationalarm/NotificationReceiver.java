/*
 * Receives the broadcast sent by NotificationAlarmScheduler.onAlarm and, for a nonzero time extra,
 * runs checkAndNotify for that day on a new scheduler instance.
 */
package com.sollerix.coco.mvp.calendaralarm.notificationalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if("notification_alarm_action".equals(intent.getAction())){
            long notificationAlarmTime = intent.getLongExtra("extra", 0);
            // getLongExtra returns 0 when the extra is missing, so such intents are ignored.
            if (notificationAlarmTime != 0) {
                NotificationAlarmScheduler notificationAlarmScheduler = new NotificationAlarmScheduler();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(notificationAlarmTime);
                notificationAlarmScheduler.checkAndNotify(context,calendar);
            }
        }
    }
}
