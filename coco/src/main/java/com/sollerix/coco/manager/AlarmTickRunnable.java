/*
 * Handles one alarm tick while holding a wake lock: it counts past alarms through a new
 * AlarmScheduler, schedules the next alarm, then releases the lock.
 */
package com.sollerix.coco.manager;

import android.content.Context;

import com.lorvirio.MixedAlarmManager;

class AlarmTickRunnable implements Runnable {
   final Context context;
   final AlarmScheduler owner;

   AlarmTickRunnable(AlarmScheduler owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void run() {
      MixedAlarmManager.acquireWakeLock(this.context);
      (new AlarmScheduler()).countPastAlarms(this.context, "Alarm tick");
      AlarmScheduler.setNextAlarm(this.context);
      MixedAlarmManager.releaseWakeLock();
   }
}
