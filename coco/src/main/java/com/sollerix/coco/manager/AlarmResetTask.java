/*
 * Recomputes the alarms of every upcoming schedule on a worker thread while holding a wake lock,
 * then arms the next system alarm. For each schedule it first sets every alarm's next time and
 * schedule time to the epoch and stores that, then lets the shared scheduler compute and store
 * fresh times. The wake lock is taken before any reads and released only after setNextAlarm has
 * run.
 */
package com.sollerix.coco.manager;

import android.content.Context;

import com.lorvirio.MixedAlarmManager;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;

import java.util.Date;
import java.util.List;

class AlarmResetTask implements Runnable {
    final AlarmScheduler scheduler;
    final Context context;

    AlarmResetTask(AlarmScheduler scheduler, Context context) {
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public void run() {
        MixedAlarmManager.acquireWakeLock(context);
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<Schedule> upcomingSchedules = scheduleStore.getUpcomingSchedules();
        for (Schedule schedule : upcomingSchedules) {
            List<ScheduleAlarm> alarms = scheduleUtils.getAlarmsForSchedule(context, schedule.getId());
            for (ScheduleAlarm alarm : alarms) {
                alarm.setNextAlarm(new Date(0));
                alarm.setScheduleTime(new Date(0));
            }
            scheduleUtils.updateAlarms(context, alarms);
            scheduler.setAlarmForSchedule(context, schedule);
        }
        // This runs after every schedule has been rewritten, so it picks from the updated stored
        // times.
        AlarmScheduler.setNextAlarm(context);
        MixedAlarmManager.releaseWakeLock();
    }
}
