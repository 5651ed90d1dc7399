/*
 * Registers the notification alarm on a worker thread: run passes the target time from the
 * Calendar given at construction to MixedAlarmManager, with NotificationAlarmScheduler as the
 * callback class, and holds a wake lock around the call.
 */
package com.sollerix.coco.mvp.calendaralarm.notificationalarm;

import android.content.Context;

import com.lorvirio.MixedAlarmManager;

import java.util.Calendar;

class AlarmScheduleTask implements Runnable {
    final Context context;
    final Calendar alarmTime;
    final NotificationAlarmScheduler owner;

    AlarmScheduleTask(NotificationAlarmScheduler notificationAlarmScheduler, Context context, Calendar calendar) {
        owner = notificationAlarmScheduler;
        this.context = context;
        this.alarmTime = calendar;
    }

    @Override
    public void run() {
        // The wake lock is taken before the single setAlarm call and dropped right after it, so
        // nothing else in run happens under it.
        MixedAlarmManager.acquireWakeLock(context);
        long alarmTimeMillis = this.alarmTime.getTimeInMillis();
        // The alarm time goes in as a decimal string, which onAlarm parses back with
        // Long.parseLong.
        new MixedAlarmManager(context).setAlarm(alarmTimeMillis, String.valueOf(alarmTimeMillis), NotificationAlarmScheduler.class);
        MixedAlarmManager.releaseWakeLock();
    }
}
