/*
 * Keeps one system alarm pending for punch tasks and recomputes it whenever task alarms or the
 * snooze state change. A snooze is stored as "snooze_id" and "snooze_time" in the "PunchTaskAlarm"
 * shared preferences and takes priority over all task alarms. Otherwise the task alarm with the
 * earliest trigger time is chosen. Alarm objects are rebuilt from stored TaskItem data by
 * buildAlarmItem, and calculateAlarm turns an hour, minute and repeat-day set into the next
 * trigger instant. The enable, update, toggle, cancel and snooze entry points all end in
 * refreshNextAlarm, except cancelAlarm with id -1. Scheduling and cancelling build the same
 * action, receiver and request code, so each new schedule replaces the previous one.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcel;
import android.text.format.DateFormat;

import androidx.core.app.NotificationManagerCompat;

import com.funambol.util.r;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AlarmUtils {
    /**
     * Computes this alarm's next trigger time and reschedules. The returned value is that computed
     * time even when the snooze or another task's alarm is what ends up scheduled.
     */
    public static long enableAlarm(final Context context, Alarm alarm) {
        long time = computeTriggerMillis(alarm);

        if (alarm.enabled) {
            // A stored snooze is dropped only when this alarm fires before it, since then the
            // alarm should win.
            clearExpiredSnooze(context, time);
        }

        refreshNextAlarm(context);

        return time;
    }

    /**
     * Works like enableAlarm, but first drops a snooze recorded for this same alarm id, so an
     * edited alarm does not keep firing at its old snooze time.
     */
    public static long updateAlarm(final Context context, Alarm alarm) {
        long time = computeTriggerMillis(alarm);

        if (alarm.enabled) {
            clearSnoozeFor(context, alarm.alarmId);
            clearExpiredSnooze(context, time);
        }

        refreshNextAlarm(context);

        return time;

    }

    /**
     * Formatted in the default locale and time zone, so buildAlarmItem can prefix it to the task's
     * hour-minute text and get a full parseable date.
     */
    private static String todayDate() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(today);
    }

    /**
     * Returns null when no task has this id. If the task's time cannot be parsed, the alarm falls
     * back to the current hour and minute.
     */
    public static Alarm buildAlarmItem(final Context context, int id) {
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);

        TaskItem item = PunchTaskManager.getTask(context, id);
        if (item == null) return null;
        try {
            Date myDate = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A task time of "08:30" parses to 08:30 today, giving hours 8 and minutes 30. Any
            // parse failure is caught and leaves the current-time defaults in place.
            myDate = sdf.parse(todayDate() + " " + item.getHourMin());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minutes = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<Integer> weekDates = item.getDay();

        // Day t ends up true only if weekDates contains t (0 to 6).
        Alarm.RepeatDays weekRepeat = new Alarm.RepeatDays(0);
        // For each day 0 to 6 the inner loop stops at the first match, so weekDates [1, 3] marks
        // days 1 and 3 true and the rest false. An empty list never enters the inner loop, so
        // every day keeps the state from RepeatDays(0).
        for (int t = 0; t < 7; ++t) {
            for (Integer weekDate : weekDates) {
                if (t == weekDate) {
                    weekRepeat.setDay(t, true);
                    break;
                } else weekRepeat.setDay(t, false);
            }
        }

        Alarm alarm = new Alarm();
        // The long task id is narrowed to int, and this int is both the snooze_id key and the id
        // used to look the task up again.
        alarm.alarmId = new Long(item.getId()).intValue();
        alarm.enabled = true;
        alarm.hour = hours;
        alarm.minute = minutes;
        alarm.repeat = weekRepeat;
        // Zero means no trigger time has been computed yet. findNextAlarm replaces it with
        // computeTriggerMillis, and rescheduleExpired overwrites it with the task's stored alarm
        // time.
        alarm.timestamp = 0;

        return alarm;
    }

    static boolean is24HourFormat(final Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * A recorded snooze wins. Otherwise the earliest task alarm is scheduled at its timestamp, and
     * when no task qualifies the pending broadcast is cancelled.
     */
    public static void refreshNextAlarm(final Context context) {
        // return if snooze has been set.
        if (trySnooze(context)) {
            return;
        }

        Alarm nextAlarm = findNextAlarm(context);
        if (nextAlarm != null) {
            scheduleAlarmAt(context, nextAlarm, nextAlarm.timestamp);
        } else {
            cancelNextAlarm(context);
        }

    }

    /**
     * Returns true only when a snooze id is stored and its task still exists. A stored id whose
     * task is gone returns false without clearing the keys, so normal scheduling proceeds.
     */
    private static boolean trySnooze(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "PunchTaskAlarm", Context.MODE_PRIVATE);
        int id = prefs.getInt("snooze_id", -1);
        long time = prefs.getLong("snooze_time", -1);

        if (id == -1) {
            return false;
        }

        Alarm alarm = buildAlarmItem(context, id);
        if (null == alarm) {
            return false;
        }

        // schedule the snoozed alarm at its snooze time.
        alarm.timestamp = time;
        scheduleAlarmAt(context, alarm, time);

        return true;
    }

    /**
     * Enabling saves a fresh alarm time on the task and disabling drops its snooze. In both cases
     * the single system alarm is recomputed afterwards.
     */
    public static void setAlarmEnabled(final Context context, int id, boolean enabled) {
        setAlarmEnabledById(context, id, enabled);
        refreshNextAlarm(context);
    }

    public static void cancelAlarm(final Context context, int id) {
        // -1 is the "no alarm" marker, the same default that snooze_id reads as, so there is
        // nothing to clear or reschedule.
        if (id == -1) {

            return;
        }
        clearSnoozeFor(context, id);
        refreshNextAlarm(context);
    }

    private static void setAlarmEnabledById(final Context context, int id, boolean enabled) {
        Alarm alarm = buildAlarmItem(context, id);
        applyAlarmState(context, alarm, enabled);

    }

    /**
     * Example: a snooze stored for 9:00 and an alarm due at 8:30 clears the snooze. With no snooze
     * stored the default 0 is used and the condition never holds.
     */
    private static void clearExpiredSnooze(final Context context, long time) {
        final SharedPreferences prefs = context.getSharedPreferences("PunchTaskAlarm", Context.MODE_PRIVATE);
        long snoozeTime = prefs.getLong("snooze_time", 0);
        if (time < snoozeTime) {
            clearSnooze(context, prefs);
        }
    }

    /**
     * The cancel only matches if this PendingIntent equals the one from scheduleAlarmAt in action,
     * component and request code. Extras are not part of that match, so the alarm payload does not
     * need rebuilding.
     */
    static void cancelNextAlarm(final Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.sollerix.coco.punch.task.ALARM_ALERT");
        intent.setClass(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 2131232498, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        am.cancel(sender);
        reportAlarm(context, "");
    }

    /**
     * Leaves a snooze alone unless it belongs to the given id.
     */
    static void clearSnoozeFor(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences("PunchTaskAlarm", Context.MODE_PRIVATE);
        int snoozeId = prefs.getInt("snooze_id", -1);
        if (snoozeId == -1) {
            return;
        }
        if (snoozeId == id) {
            clearSnooze(context, prefs);
        }
    }

    /**
     * For an enabled one-shot alarm (no repeat day) the next trigger time is saved on the task. A
     * repeating alarm saves 0, so its time is always recomputed from hour, minute and days.
     * Disabling only clears the snooze and leaves the task's stored time as it was.
     */
    private static void applyAlarmState(final Context context, Alarm alarm, boolean enabled) {
        if (alarm == null) return;
        if (enabled) {
            long time = 0;
            if (!alarm.repeat.hasAnyDay()) {
                time = computeTriggerMillis(alarm);
            }

            TaskItem item = PunchTaskManager.getTask(context, alarm.alarmId);
            item.setAlarmTime(time);
            PunchTaskManager.saveTask(context, item);

        } else {
            clearSnoozeFor(context, alarm.alarmId);
        }
    }

    /**
     * Searches through all alarms and returns the Alarm that will fire next.
     *
     * @param context application context
     * @return Alarm with the soonest time, or null if no alarm is set.
     */
    public static Alarm findNextAlarm(final Context context) {
        final long now = System.currentTimeMillis();
        long minTime = Long.MAX_VALUE;

        Alarm closestAlarm = null;

        Map<String, TaskItem> taskItems = PunchTaskManager.loadTaskMap(context);

        List<TaskItem> values = new ArrayList<TaskItem>(taskItems.values());

        for (TaskItem taskItem : values) {
            // A task is skipped when its check date is today, its alarm is off, r.a returns true
            // for its hour-minute text, or its sync state is "d".
            if (!PunchTaskManager.isTodayDate(taskItem.getCheckDate())) {
                if (taskItem.openAlarm) {
                    if (!r.a(taskItem.getHourMin()) && !taskItem.getSyncState().equals("d")) {
                        int OID = new Long(taskItem.getId()).intValue();
                        Alarm alarm = buildAlarmItem(context, OID);

                        // A zero timestamp is replaced by the next trigger time computed from
                        // hour, minute and repeat days.
                        if (alarm.timestamp == 0) {
                            alarm.timestamp = computeTriggerMillis(alarm);
                        } else if (alarm.timestamp < now) {
                            // expired: clear its snooze and skip it
                            applyAlarmState(context, alarm, false);
                            continue;
                        }
                        // Strict less-than keeps the first alarm seen when two share a time. The
                        // order is whatever the task map's values yield.
                        if (alarm.timestamp < minTime) {
                            minTime = alarm.timestamp;
                            closestAlarm = alarm;
                        }
                    }
                }
            }
        }

        return closestAlarm;
    }

    /**
     * For each task with its alarm on whose stored alarm time is non-zero and already past, the
     * snooze for that task is cleared through applyAlarmState. Nothing is scheduled here.
     */
    public static void rescheduleExpired(final Context context) {
        long now = System.currentTimeMillis();

        Map<String, TaskItem> taskItems = PunchTaskManager.loadTaskMap(context);

        List<TaskItem> values = new ArrayList<TaskItem>(taskItems.values());

        for (TaskItem taskItem : values) {
            if (taskItem.openAlarm) {
                int OID = new Long(taskItem.getId()).intValue();
                Alarm alarm = buildAlarmItem(context, OID);
                // buildAlarmItem leaves the timestamp at 0, so the task's stored alarm time is used.
                alarm.timestamp = taskItem.getAlarmTime();

                // A stored time of 0 belongs to a repeating alarm (applyAlarmState saves 0 for
                // those) or was never set, so only past one-shot times qualify.
                if (alarm.timestamp != 0 && alarm.timestamp < now) {
                    applyAlarmState(context, alarm, false);
                }
            }
        }
    }

    /**
     * The alarm travels as a marshalled Parcel byte array plus a separate "alarm_id" extra, so the
     * receiver must unmarshall it with Alarm's own parcel format. FLAG_UPDATE_CURRENT with the
     * fixed request code replaces the extras of any earlier pending alarm.
     */
    private static void scheduleAlarmAt(final Context context, Alarm alarm, long time) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.sollerix.coco.punch.task.ALARM_ALERT");
        intent.setClass(context, AlarmReceiver.class);
        Parcel out = Parcel.obtain();
        alarm.writeToParcel(out, 0);
        out.setDataPosition(0);
        intent.putExtra("intent.extra.alarm_raw", out.marshall());
        // marshall has already copied the bytes out, so the parcel can go back to the pool before
        // the intent is sent.
        out.recycle();
        intent.putExtra("alarm_id", alarm.alarmId);
        intent.setExtrasClassLoader(AlarmUtils.class.getClassLoader());
        PendingIntent sender = PendingIntent.getBroadcast(context, 2131232498, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {

            // Uses the Doze-exempt exact wakeup on API 23 and above, plain exact on 19 to 22, and
            // inexact set before that. Any exception from AlarmManager is logged, and the time is
            // still reported afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, time, sender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String timeString = formatTime(context, calendar);
        reportAlarm(context, timeString);

        return;
    }

    static void reportAlarm(final Context context, String timeString) {
    }

    /**
     * Records the snooze, or with id -1 clears it. The following refresh then lets trySnooze
     * schedule the new snooze time ahead of all task alarms.
     */
    static void snoozeAlarm(Context context, int id, long time) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "PunchTaskAlarm", Context.MODE_PRIVATE);

        if (id == -1) {
            clearSnooze(context, prefs);
        } else {
            final SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("snooze_id", id);
            ed.putLong("snooze_time", time);
            ed.apply();
        }

        refreshNextAlarm(context);
    }

    /**
     * The snooze id doubles as a notification id, so that notification is cancelled before both
     * keys are removed. apply updates the in-memory preferences at once, so an immediate
     * refreshNextAlarm already sees no snooze.
     */
    private static void clearSnooze(final Context context, SharedPreferences prefs) {
        int snoozeAlarmId = prefs.getInt("snooze_id", -1);
        if (snoozeAlarmId != -1) {
            NotificationManagerCompat.from(context).cancel(snoozeAlarmId);
        }
        final SharedPreferences.Editor ed = prefs.edit();
        ed.remove("snooze_id");
        ed.remove("snooze_time");

        ed.apply();
    }

    // Calculates the alarm time given the current time and hour and minutes of
    // the desired alarm.
    private static long computeTriggerMillis(Alarm alarm) {
        return calculateAlarm(alarm.hour, alarm.minute,
                alarm.repeat).getTimeInMillis();
    }

    /**
     * Given an alarm in hours and minutes, return a time suitable for
     * setting in AlarmManager.
     * We pick the current day at the specified hour and minute or the next
     * day if the specified time has already occurred.
     * The next we pick the next day that satisfies the repeat filter.
     *
     * @param hour   alarm hour
     * @param minute alarm minute
     * @param repeat RepeatDays filter for alarm
     * @return the Calendar instance set to the next alarm time
     */
    static Calendar calculateAlarm(int hour, int minute,
                                   Alarm.RepeatDays repeat) {

        // start with now
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);

        // if alarm is behind current time, advance one day
        Calendar timeToSet = Calendar.getInstance();
        // Setting the fields on a fresh Calendar and reading them back normalizes them, so an hour
        // of 25 reads back as 1.
        timeToSet.set(Calendar.HOUR_OF_DAY, hour);
        timeToSet.set(Calendar.MINUTE, minute);
        int setHour = timeToSet.get(Calendar.HOUR_OF_DAY);
        int setMinute = timeToSet.get(Calendar.MINUTE);

        // Example: at 08:30, an alarm for 08:30 counts as passed and moves to tomorrow, while one
        // for 08:31 stays today.
        if (setHour < nowHour
                || (setHour == nowHour && setMinute <= nowMinute)) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }

        // now work on setting the time in the resultant
        // scheduled alarm calendar
        c.set(Calendar.HOUR_OF_DAY, setHour);
        c.set(Calendar.MINUTE, setMinute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // check to see if the resulting date falls on a correct day of the week
        int daysToAdvance = repeat.daysUntilNext(c);
        if (daysToAdvance > 0) {
            c.add(Calendar.DAY_OF_WEEK, daysToAdvance);
        }
        return c;
    }

    /**
     * Formats the weekday and time, e.g. "Mon 8:30" in 24-hour mode
     * or "Mon 8:30 AM" otherwise.
     */
    private static String formatTime(final Context context, Calendar time) {
        String template = is24HourFormat(context) ? "E k:mm" : "E h:mm aa";
        return time == null ? "" : (String) DateFormat.format(template, time);
    }
}
