/*
 * Drives a daily note reminder broadcast. scheduleDailyNoteAlarm sets an exact wakeup alarm at the
 * time of day stored in AlarmPrefs. It is rerun whenever a time, date, time-zone, boot or
 * connectivity broadcast arrives. When the note alarm action itself arrives, the work goes to
 * NoteAlarmTask on a new thread. cancelNoteAlarm rebuilds the daily PendingIntent to cancel it,
 * setDelayedNoteAlarm schedules separate one-off alarms keyed by their time, and buildAlarmItems
 * turns notes into CalendarAlarmItem entries.
 */
package com.sollerix.coco.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.coco.entities.CalendarAlarmItem;
import com.sollerix.coco.preferences.AlarmPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoteAlarmReceiver extends BroadcastReceiver {

    public NoteAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("---3---",intent.toString());
        String action = intent.getAction();

        if (action.equals("coco.action.note.alarm.action")) {
            // Running the task on its own thread lets onReceive return at once.
            new Thread(new NoteAlarmTask(this,intent,context)).start();
        }

        // Rescheduling after these events realigns the daily alarm with a changed clock or time
        // zone. It also restores the alarm after boot, because AlarmManager alarms do not survive
        // a reboot.
        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED) ||
                action.equals(Intent.ACTION_TIME_CHANGED) ||
                action.equals(Intent.ACTION_DATE_CHANGED) ||
                intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) ||
                intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            scheduleDailyNoteAlarm(context);
        }
    }

    public static void scheduleDailyNoteAlarm(Context context) {
        AlarmPrefs prefs = new AlarmPrefs(context);
        int currentTime = prefs.getDefaultTime();

        // define the alarm target time
        int hour = currentTime / (60 * 60);
        int minute = currentTime % (60 * 60) / 60;
        int second = 0;

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("coco.action.note.alarm.action");
        intent.setClass(context, NoteAlarmReceiver.class);
        // The fixed data URI, together with action, component and request code, identifies the
        // daily alarm. cancelNoteAlarm builds the same intent so its cancel matches. Delayed
        // alarms carry no data URI and use other request codes, so they never replace this one.
        intent.setData(Uri.parse("content://calendar/note/43766"));
        intent.putExtra("delay", false);
        PendingIntent sender = PendingIntent.getBroadcast(context, 2131232403, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        // A target already past today moves to tomorrow, while a target equal to now stays today.
        if(System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }

        try {
            // Uses the Doze-exempt exact wakeup on API 23 and above, exact on 19 to 22, and
            // inexact set before that. Failures are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            }
            Log.i("---3---",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each note becomes a non-schedule alarm item whose id and alarm id are its list index. The
     * note's creation value becomes the alarm time, minutes-before is 0, and the delay flag is
     * copied from the argument. Indices restart at 0 on every call.
     */
    List<CalendarAlarmItem> buildAlarmItems(List<Note> notes, boolean delay) {
        List<CalendarAlarmItem> alarmItems = new ArrayList<>();
        for(int i=0;i<notes.size();i++) {
            Note note = notes.get(i);
            CalendarAlarmItem item = new CalendarAlarmItem();
            item.setId(i);
            item.setAlarmId(i);
            item.setIsSchedule(false);
            item.setScheduleOrNoteId(note.getId());
            item.setAlarmTime(note.getCreated());
            item.setBeforeMinutes(0);
            item.setIsDelay(delay);
            alarmItems.add(item);
        }
        return alarmItems;
    }

    //取消定时推送任务
    public static void cancelNoteAlarm(Context context){
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("coco.action.note.alarm.action");
        intent.setClass(context, NoteAlarmReceiver.class);
        intent.setData(Uri.parse("content://calendar/note/43766"));
        PendingIntent sender = PendingIntent.getBroadcast(context, 2131232403,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(sender);
    }

    public static void setDelayedNoteAlarm(Context context, long time) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("coco.action.note.alarm.action");
        intent.setClass(context, NoteAlarmReceiver.class);
        intent.putExtra("delay", true);
        intent.putExtra("alarmTime", time);
        // The time cast to int serves as the request code, so each delayed time gets its own
        // PendingIntent instead of replacing the previous one.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) time, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.setExact(AlarmManager.RTC_WAKEUP, time, sender);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, time, sender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
