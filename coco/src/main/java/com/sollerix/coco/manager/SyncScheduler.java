/*
 * Static helpers for a daily sync keyed on "lasttime" in the "sync" preferences. recordSyncTime
 * writes that time, isSyncDue compares against it, and scheduleSync sets an alarm to SyncReceiver
 * one interval after it. cancelSync builds the same PendingIntent, so it removes that alarm.
 * refreshAll starts the actual syncs, and countPending sums the unsynced schedules, birthdays and
 * notes.
 */
package com.sollerix.coco.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.sync.adapter2.SyncRequester;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.receiver.SyncReceiver;
import com.sollerix.coco.services.NotifyService;

import java.util.Calendar;

public class SyncScheduler {
   /**
    * 86400000 ms is 24 hours; the field is public and not final, so it can be changed at runtime.
    */
   public static long SYNC_INTERVAL_MS = 86400000L;

   public static void cancelSync(Context context) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent("com.sollerix.android.action.sync365");
      intent.setClass(context, SyncReceiver.class);
      // Action, target class, request code 0 and flags 0 all match scheduleSync, so this cancels
      // the same alarm.
      alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
   }

   public static int countPending(Context context) {
      return (new CalendarScheduleStore(context)).getUnsyncedCount() + (new BirthdayDao(context)).count() + (new NoteDao(context)).countUnsynced();
   }

   public static boolean isSyncDue(Context context) {
      // With no stored time, lasttime is 0, so a sync is always due.
      return System.currentTimeMillis() - context.getSharedPreferences("sync", Context.MODE_PRIVATE).getLong("lasttime", 0L) > SYNC_INTERVAL_MS;
   }

   public static void postSync(Context context) {
      (new Handler(Looper.getMainLooper())).post(new com.sollerix.coco.manager.PendingRefreshTask(context));
   }

   public static void recordSyncTime(Context context, long time) {
      SharedPreferences syncPrefs = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
      Calendar lastSync = Calendar.getInstance();
      lastSync.setTimeInMillis(syncPrefs.getLong("lasttime", 0L));
      Calendar today = Calendar.getInstance();
      // Field 5 is Calendar.DAY_OF_MONTH, so the "Person" event fires only when the stored sync
      // fell on a different day of the month than today.
      if(lastSync.get(5) != today.get(5)) {
         MobclickAgent.onEvent(context, "Sync", "Person");
      }

      MobclickAgent.onEvent(context, "Sync", "time");
      // The new time is written after the comparison, so the comparison above sees the previous
      // sync.
      syncPrefs.edit().putLong("lasttime", time).commit();
   }

   public static void refreshAll(Context context) {
      (new SyncRequester(context)).syncAll();
      SyncPrefs syncPrefs = new SyncPrefs(context);
      syncPrefs.setBirth(true);
      syncPrefs.setSchedule(true);
      syncPrefs.setNote(true);
      if(Account.hasUserId(context)) {
         Intent intent = new Intent(context, NotifyService.class);
         intent.setAction("coco.action.GET_NOTIFY");
         // From API 26 a service started from the background must be started with
         // startForegroundService.
         if(Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
         } else {
            context.startService(intent);
         }
      }

      SubscribeManager.getInstance().startSync(context);
   }

   public static void scheduleSync(Context context) {
      long triggerAt = context.getSharedPreferences("sync", Context.MODE_PRIVATE).getLong("lasttime", 0L);
      // The old alarm is cancelled first, so only one sync alarm is pending.
      cancelSync(context);
      // Never synced means 0 + 86400000, a time long past, and AlarmManager fires past alarms
      // right away.
      triggerAt += SYNC_INTERVAL_MS;
      AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent("com.sollerix.android.action.sync365");
      intent.setClass(context, SyncReceiver.class);
      // Type 0 is AlarmManager.RTC_WAKEUP, a wall-clock time that wakes the device.
      alarmManager.set(0, triggerAt, PendingIntent.getBroadcast(context, 0, intent, 0));
   }
}
