/*
 * Calls startMissedAlarm and then startNextAlarm on the BirthdayAlarmManager instance from a
 * background thread; any exception is printed and swallowed, so the task always returns normally.
 */
package com.sollerix.coco;

import android.content.Context;
import android.os.AsyncTask;

import birthday.alarm.BirthdayAlarmManager;

class PreloadTask extends AsyncTask<Void, Void, Void> {
    final CocoApp app;
    final Context context;

    PreloadTask(CocoApp cocoApp, Context context) {
        this.app = cocoApp;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            BirthdayAlarmManager alarmManager = BirthdayAlarmManager.getInstance(context);
            alarmManager.startMissedAlarm();
            alarmManager.startNextAlarm();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
