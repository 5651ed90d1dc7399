/*
 * Keeps the time of the last weather update in the "weather_update" preferences under "lasttime"
 * and uses it to plan the next update. setLastUpdateTime records that time, and neverUpdated and
 * isUpdateDue compare it with zero and with now. scheduleAlarm sets an exact alarm one interval
 * after it, which broadcasts the update action to WeatherReceiver. cancelAlarm builds the same
 * intent and request code, so it matches and removes the alarm that scheduleAlarm set.
 */
package com.sollerix.coco.weather.entities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.sollerix.coco.receiver.WeatherReceiver;

public class UpdateScheduler {
    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000, which still fits in int
     * arithmetic before it is widened to long.
     */
    public static long UPDATE_INTERVAL = 3 * 60 * 60 * 1000;

    public static void setLastUpdateTime(Context context, long mLastUpdateTime){
        SharedPreferences prefs = context.getSharedPreferences("weather_update", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lasttime", mLastUpdateTime);
        editor.commit();
    }


    public static void cancelAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.sollerix.android.action.weather.update");
        intent.setClass(context, WeatherReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        alarmMgr.cancel(alarmIntent);
    }

    public static boolean neverUpdated(Context context){
        SharedPreferences prefs = context.getSharedPreferences("weather_update", Context.MODE_PRIVATE);
        long mLastUpdateTime = prefs.getLong("lasttime", 0);
        return mLastUpdateTime == 0;
    }

    public static void scheduleAlarm(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("weather_update", Context.MODE_PRIVATE);
        long mLastUpdateTime = prefs.getLong("lasttime", 0);
        long firstTime = mLastUpdateTime;
        // Cancelling first leaves at most one pending alarm. If lasttime was never written it is
        // 0, so firstTime is 10,800,000 ms after the epoch, a time already past, and the alarm
        // goes off as soon as it is set.
        cancelAlarm(context);
        firstTime = firstTime + UPDATE_INTERVAL;
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.sollerix.android.action.weather.update");
        intent.setClass(context, WeatherReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context,
                0, intent, 0);
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= 23) {
                // With RTC_WAKEUP, firstTime is read as wall-clock milliseconds.
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstTime, broadcast);
            } else {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, firstTime, broadcast);
            }
        }catch (Exception e){
            //如引起异常，忽略
            e.printStackTrace();
        }
    }

    public static boolean isUpdateDue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("weather_update", Context.MODE_PRIVATE);
        long mLastUpdateTime = prefs.getLong("lasttime", 0);
        // With no stored time the difference is the whole current time, so a state that was never
        // updated always counts as due.
        long now = System.currentTimeMillis();
        if (now - mLastUpdateTime > UPDATE_INTERVAL)
            return true;
        else
            return false;
    }
}
