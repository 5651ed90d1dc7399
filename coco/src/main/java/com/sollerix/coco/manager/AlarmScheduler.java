/*
 * Turns schedules and their reminder lead times into stored alarm times, and arms the system alarm
 * for the next one. computeAlarmTime expands a schedule's repeats and picks the nearest future
 * reminder, updateAlarms writes that time into each ScheduleAlarm, and setNextAlarm arms the
 * first usable stored alarm. When the alarm fires, onAlarm splits the pending alarms into ones to
 * show now and ones recorded as missed, and showAlarms sends the first group to the alert activity
 * or to notifications.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lorvirio.AlarmCallback;
import com.lorvirio.MixedAlarmManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.util.RepeatExpander;
import com.sollerix.coco.mvp.calendaralarm.CalendarAlert;
import com.sollerix.coco.notification.MissedAlarmNotifier;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.AlarmWayPrefs;
import com.sollerix.coco.preferences.MissedAlarmPreferences;
import com.sollerix.coco.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmScheduler implements AlarmCallback {

    /**
     * The stored alarm's id, turned into a string, is the code given to the alarm manager, with
     * this class as the callback target; alarmTime is in epoch milliseconds.
     */
    static void setAlarm(Context context, long scheduleAlarmId, long alarmTime) {
        MixedAlarmManager alarmManager = new MixedAlarmManager(context);
        alarmManager.setAlarm(alarmTime, String.valueOf(scheduleAlarmId), AlarmScheduler.class);
    }

    /**
     * Returns the earliest reminder instant after now among the expanded occurrences, in epoch
     * milliseconds, or 0 when none lies in the future. Example with 15 minutes: if the expander
     * returns occurrences at 10:00 and 11:00 and now is 9:30, the candidates are 9:45 and 10:45,
     * and 9:45 is kept; at 9:50 only 10:45 qualifies.
     */
    private static long computeAlarmTime(Context context, Schedule schedule, int beforeMinutes) {
        AlarmPrefs alarmPrefs = new AlarmPrefs(context);
        // For an all-day schedule, the start time on the passed object is itself set to midnight
        // plus the default-time preference, added as seconds, so callers see that change
        // afterwards.
        if (schedule.isAllDayEvent()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(schedule.getStartTime().getTime());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.SECOND, alarmPrefs.getDefaultTime());
            schedule.setStartTime(calendar.getTime());
        }
        List<Schedule> parentScheduleList = new ArrayList<>();
        parentScheduleList.add(schedule);
        Date now = (Date) Calendar.getInstance().getTime().clone();
        Date expandTime = new Date();
        // The bound passed to the expander is now plus the lead time in milliseconds; the long
        // literal makes the final multiplication use long arithmetic.
        expandTime.setTime(expandTime.getTime() + beforeMinutes * 60 * 1000L);
        RepeatExpander expander = new RepeatExpander();
        List<Schedule> rslt = expander.expand(parentScheduleList, expandTime, true);
        LogUtils.print("The schedule alarm expand size is: " + rslt.size());
        Calendar calendar = Calendar.getInstance();
        long alarmTime = 0;
        if (rslt.size() > 0) {
            for (Schedule item : rslt) {
                calendar.setTimeInMillis(item.getStartTime().getTime());
                if (item.isAllDayEvent()) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.SECOND, alarmPrefs.getDefaultTime());
                }
                calendar.setTimeInMillis(calendar.getTimeInMillis() - beforeMinutes * 60 * 1000L);
                LogUtils.print("The schedule alarm happenTime is: " + calendar.getTime().toLocaleString());
                if (calendar.getTime().after(now)) {
                    // alarmTime starts at 0, which is before now, so the first future candidate is
                    // always taken; after that, a candidate replaces it only when it is earlier.
                    if (alarmTime < now.getTime() || alarmTime > calendar.getTimeInMillis())
                        alarmTime = calendar.getTimeInMillis();
                }
            }
        }
        return alarmTime;
    }

    /**
     * Arms the system alarm at the stored next time of the first upcoming alarm whose schedule
     * still exists and whose sync state is not "d". With no upcoming alarms it cancels this
     * class's system alarm; if every entry is skipped, nothing is armed or cancelled.
     */
    public static void setNextAlarm(Context context) {
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<ScheduleAlarm> scheduleAlarms = scheduleUtils.getUpcomingAlarms(context);
        if (scheduleAlarms.size() == 0) {
            MixedAlarmManager alarmManager = new MixedAlarmManager(context);
            alarmManager.cancelAlarm(AlarmScheduler.class);
            Log.i("---1---", "AlarmControl - setNextAlert() - scheduleAlarms.size() == 0");
            return;
        }
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        for (ScheduleAlarm scheduleAlarm : scheduleAlarms) {
            Schedule schedule = scheduleStore.getSchedule(scheduleAlarm.getScheduleId());
            if (schedule != null && !"d".equals(schedule.getSyncState())) {
                Log.i("---1---", "AlarmControl - setNextAlert() - go enableAlert() : " + schedule);
                setAlarm(context, scheduleAlarm.getId(), scheduleAlarm.getNextAlarm().getTime());
                break;
            }
        }
    }

    /**
     * Does the same pass as AlarmResetTask, but over the displayed schedules, on the caller's
     * thread and without a wake lock: it zeroes and stores each schedule's alarms, recomputes
     * them, then arms the next one.
     */
    public void rescheduleAll(Context context) {
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<Schedule> schedules = scheduleStore.getDisplayedSchedules();
        for (Schedule schedule : schedules) {
            List<ScheduleAlarm> alarms = scheduleUtils.getAlarmsForSchedule(context, schedule.getId());
            for (ScheduleAlarm alarm : alarms) {
                alarm.setNextAlarm(new Date(0));
                alarm.setScheduleTime(new Date(0));
            }
            scheduleUtils.updateAlarms(context, alarms);
            setAlarmForSchedule(context, schedule);
        }
        setNextAlarm(context);
    }

    /**
     * Loads the schedule's stored alarms, then recomputes and stores all of them against the given
     * schedule object.
     */
    public void setAlarmForSchedule(Context context, Schedule schedule) {
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<Schedule> parentScheduleList = new ArrayList<>();
        List<ScheduleAlarm> alarms = scheduleUtils.getAlarmsForSchedule(context, schedule.getId());
        parentScheduleList.add((Schedule) schedule.clone());
        updateAlarms(context, schedule, alarms);
    }

    /**
     * Recomputes one alarm after looking up its schedule; an alarm whose schedule is not found is
     * left unchanged.
     */
    public void setAlarmForAlarm(Context context, ScheduleAlarm alarm) {
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule schedule = store.getSchedule(alarm.getScheduleId());
        if (schedule == null) {
            return;
        }
        List<ScheduleAlarm> alarms = new ArrayList<>();
        alarms.add(alarm);
        updateAlarms(context, schedule, alarms);
    }

    /**
     * Sets each alarm's next time to its computed reminder instant, and its schedule time to that
     * instant plus the lead time, which is the occurrence start; a result of 0 stores the epoch in
     * both. Example: a reminder at 9:45 with 15 minutes gives a schedule time of 10:00.
     */
    private void updateAlarms(Context context, Schedule schedule, List<ScheduleAlarm> alarms) {
        LogUtils.print("The schedule alarm title is: " + schedule.getTitle());
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        for (ScheduleAlarm alarm : alarms) {
            long alarmTime = computeAlarmTime(context, schedule, alarm.getBeforeMinutes());
            if (alarmTime == 0) {
                alarm.setNextAlarm(new Date(0));
                alarm.setScheduleTime(new Date(0));
            } else {
                alarm.setNextAlarm(new Date(alarmTime));
                alarm.setScheduleTime(new Date(alarmTime + alarm.getBeforeMinutes() * 60 * 1000L));
            }
        }
        scheduleUtils.updateAlarms(context, alarms);
    }

    /**
     * Works like computeAlarmTime, but when no future reminder exists it returns the schedule's
     * own start minus the lead time, with all-day starts set to midnight plus the default offset.
     * That result may be in the past: a start at 8:00 with 30 minutes gives 7:30 even after 8:00.
     */
    public static Date getAlarmDate(Context context, Schedule schedule, int beforeMinutes) {
        Date alarmDate = new Date(computeAlarmTime(context, schedule, beforeMinutes));
        if (alarmDate.getTime() == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(schedule.getStartTime().getTime());
            AlarmPrefs alarmPrefs = new AlarmPrefs(context);
            if (schedule.isAllDayEvent()) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.SECOND, alarmPrefs.getDefaultTime());
            }
            calendar.setTimeInMillis(calendar.getTimeInMillis() - beforeMinutes * 60 * 1000L);
            alarmDate.setTime(calendar.getTimeInMillis());
        }
        return alarmDate;
    }

    /**
     * Runs when the system alarm fires. Pending alarms of existing schedules whose next time is
     * less than two hours before now, or still ahead, are shown now; older ones add their schedule
     * id to the stored missed list. Example at 10:00: a next time of 9:45 is shown, and one of
     * 7:30 is recorded as missed.
     */
    @Override
    public void onAlarm(Context context, String alarmCode) {
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<ScheduleAlarm> alams = scheduleUtils.getPendingAlarms(context);
        List<ScheduleAlarm> pastAlarms = new ArrayList<>();

        MissedAlarmPreferences alarmPreferences = new MissedAlarmPreferences(context);
        List<Long> missedAlarms = alarmPreferences.getScheduleIds();

        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        for (ScheduleAlarm scheduleAlarm : alams) {
            Schedule schedule = scheduleStore.getSchedule(scheduleAlarm.getScheduleId());
            if (schedule != null && !"d".equals(schedule.getSyncState())) {
                if (System.currentTimeMillis() - scheduleAlarm.getNextAlarm().getTime() < 2 * 60 * 60 * 1000) {
                    pastAlarms.add(scheduleAlarm);
                } else {
                    missedAlarms.add(scheduleAlarm.getScheduleId());
                }
            }
        }
        // The missed list is written back even when nothing was added, and the notifier runs
        // whenever the list is non-empty, including ids kept from earlier calls.
        alarmPreferences.setScheduleIds(missedAlarms);
        if (missedAlarms != null && missedAlarms.size() > 0) {
            MissedAlarmNotifier.showMissedAlarms(context);
        }
        // A firing that leaves nothing to show is reported to analytics as an inexact-time error.
        if (pastAlarms.size() == 0) {
            MobclickAgent.reportError(context, "Alarm not exact time");
            return;
        }
        showAlarms(context, pastAlarms);
    }

    /**
     * Counts pending alarms whose next time is more than two minutes before now, and recomputes
     * every pending alarm along the way, whether counted or not. A nonzero count is reported
     * together with the caller's message.
     */
    public int countPastAlarms(Context context, String message) {
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        List<ScheduleAlarm> alarms = scheduleUtils.getPendingAlarms(context);
        int nPastAlarms = 0;
        for (ScheduleAlarm alarm : alarms) {
            if (System.currentTimeMillis() - alarm.getNextAlarm().getTime() > 2 * 60 * 1000) {
                nPastAlarms++;
            }
            setAlarmForAlarm(context, alarm);
        }
        if (nPastAlarms > 0) {
            MobclickAgent.reportError(context, "Has past alarm: " + message);
        }
        return nPastAlarms;
    }

    /**
     * Starts a full reset of upcoming schedules on a new thread, so this callback returns at once.
     */
    @Override
    public void onStop(Context context) {
        Log.i("---1---", "AlarmControl - resetAlarm()");
        AlarmResetTask alarmResetTask = new AlarmResetTask(this, context);
        new Thread(alarmResetTask).start();

    }

    /**
     * Hands work to AlarmTickRunnable on a new thread, passing this scheduler and the context.
     */
    @Override
    public void onStart(Context context) {
        Log.i("---1---", "AlarmControl - setNextAlarm()");
        AlarmTickRunnable alarmTickRunnable = new AlarmTickRunnable(this, context);
        new Thread(alarmTickRunnable).start();
    }

    /**
     * Exceptions passed to this callback are posted to the crash reporter as caught exceptions.
     */
    @Override
    public void onError(Context context, Exception e) {
        CrashReport.postCatchedException(e);
    }

    /**
     * Below Android Q with the switcher at 0, the alarms go to the alert activity as an array
     * extra; on Q and above, or with the switcher at 1, they become notifications. Below Q with
     * any other switcher value, nothing is shown. The method is synchronized, so calls on one
     * scheduler run one at a time.
     */
    protected synchronized void showAlarms(Context context, List<ScheduleAlarm> alarms) {
        AlarmWayPrefs prefs = new AlarmWayPrefs(context);
        int alarmWaySelected = prefs.getSwitcher();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && alarmWaySelected == 0) {
            Intent intent = new Intent(context, CalendarAlert.class);
            intent.putExtra("alarm_list", alarms.toArray());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_schedule", true);
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || alarmWaySelected == 1) {
            AlarmNotificationManager manager = new AlarmNotificationManager(context);
            manager.addScheduleAlarms(alarms);
        }
    }
}
