package com.sollerix.coco;

import android.content.Context;

import birthday.alarm.BirthdayAlarmManager;

class BackgroundInitRunnable implements Runnable {
    final Context context;
    final Context activity;

    BackgroundInitRunnable(Context context, Context activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Missed birthday alarms are fired before the next one is scheduled.
        BirthdayAlarmManager alarmManager = BirthdayAlarmManager.getInstance(this.activity);
        alarmManager.startMissedAlarm();
        alarmManager.startNextAlarm();
    }
}
