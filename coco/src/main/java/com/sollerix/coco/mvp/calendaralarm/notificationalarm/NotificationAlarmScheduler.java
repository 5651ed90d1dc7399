/*
 * Runs a daily evening reminder. scheduleTonight and onStart compute a 22:00 target and register
 * it through AlarmScheduleTask on a new thread, with this class as the alarm callback. When the
 * alarm fires, onAlarm ignores it if it is more than ten minutes late. Otherwise, if the stored
 * open time is before now and not on today's date, onAlarm broadcasts the next day's timestamp to
 * NotificationReceiver. The receiver calls checkAndNotify, which gathers that day's uncompleted
 * schedules and deadline notes and posts one summary notification. onStop and onError re-arm the
 * alarm through scheduleTonight.
 */
package com.sollerix.coco.mvp.calendaralarm.notificationalarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorvirio.AlarmCallback;
import com.lorvirio.AlarmModel;
import com.lorvirio.MixedAlarmManager;
import com.sollerix.coco.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.mvp.calendaralarm.OpenTimeStore;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.NotificationChannels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class NotificationAlarmScheduler implements AlarmCallback {
    /**
     * extra is the alarm time in epoch milliseconds as a decimal string, as AlarmScheduleTask
     * stores it; a non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public void onAlarm(Context context, String extra) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(new Date(Long.parseLong(extra)));
        Log.i("---1---","NotificationAlarm - dealAlarm - extra : "+dateStr);
        long openTime = new OpenTimeStore(context).loadOpenTime();

        Calendar currentCalendar = Calendar.getInstance();

        // Cloning the current Calendar gives the open and show Calendars the same time zone and
        // locale, and each then gets its own instant.
        Calendar openCalendar = (Calendar) currentCalendar.clone();
        openCalendar.setTimeInMillis(openTime);

        Calendar showCalendar = (Calendar) currentCalendar.clone();
        showCalendar.setTimeInMillis(Long.parseLong(extra));

        // Example: an alarm set for 22:00 that is delivered at 22:11 is 660000 ms late, which is
        // more than 600000, so it is dropped; delivered at 22:05 it goes on.
        if(currentCalendar.getTimeInMillis() - showCalendar.getTimeInMillis() > 10 * 60 * 1000 ){
            return;
        }

        boolean isSameDay = DateUtils.isSameDay(currentCalendar, openCalendar);
        Log.i("---1---","NotificationAlarm - dealAlarm - isSameDay : "+isSameDay);
        // The reminder is sent only when the open time is on another day and earlier than now. For
        // example, with the app last opened yesterday at 9:00 and the alarm firing today at 22:00,
        // the check passes; with the app opened today at 8:00, it does not.
        if(!isSameDay && openCalendar.before(currentCalendar)){
            // Moving one day ahead makes the broadcast carry tomorrow's date, which checkAndNotify
            // then uses to query tomorrow's schedules and notes.
            showCalendar.add(Calendar.DAY_OF_YEAR,1);
            Intent mIntent = new Intent("notification_alarm_action");
            mIntent.setClass(context, NotificationReceiver.class);
            // The time is sent as a long extra; NotificationReceiver reads it with getLongExtra
            // and skips the value 0.
            mIntent.putExtra("extra",showCalendar.getTimeInMillis());
            context.sendBroadcast(mIntent);
        }
    }

    @Override
    public void onStop(Context context) {
        // Both onStop and onError end in scheduleTonight, so the next 22:00 alarm is registered
        // again.
        scheduleTonight(context);
    }

    public void cancelAlarm(Context context) {
        // The cancel is keyed by this class, the same key AlarmScheduleTask passes to setAlarm.
        MixedAlarmManager notificationAlarm = new MixedAlarmManager(context);
        notificationAlarm.cancelAlarm(NotificationAlarmScheduler.class);
    }

    // 设定一个22点的闹钟
    public void scheduleTonight(Context context) {
        Calendar testCal = Calendar.getInstance();
        // At or after 22:00 the target moves to tomorrow, so it is never in the past: at 23:30 it
        // gives tomorrow 22:00, and at 21:59 it gives today 22:00.
        if (testCal.get(Calendar.HOUR_OF_DAY) >= 22)
            testCal.add(Calendar.DAY_OF_YEAR, 1);
        testCal.set(Calendar.HOUR_OF_DAY, 22);
        testCal.set(Calendar.MINUTE, 0);
        testCal.set(Calendar.SECOND, 0);
        testCal.set(Calendar.MILLISECOND, 0);
        startAlarmThread(context, testCal);
    }

    public boolean isAlarmSet(Context context) {
            // The lookup uses the canonical class name; a non-null entry counts as a registered
            // alarm.
            return AlarmModel.getInstance(context).getAlarm(NotificationAlarmScheduler.class.getCanonicalName()) != null;
    }
    private void startAlarmThread(Context context, Calendar calendar) {
        // Each call starts a new thread, so setAlarm and its wake lock run off the calling thread.
        new Thread(new AlarmScheduleTask(this, context, calendar)).start();
    }

    /**
     * Unlike scheduleTonight, this always targets tomorrow at 22:00, even when today's 22:00 is
     * still ahead.
     */
    @Override
    public void onStart(Context context) {
        Calendar testCal = Calendar.getInstance();
        testCal.add(Calendar.DAY_OF_YEAR, 1);
        testCal.set(Calendar.HOUR_OF_DAY, 22);
        testCal.set(Calendar.MINUTE, 0);
        testCal.set(Calendar.SECOND, 0);
        testCal.set(Calendar.MILLISECOND, 0);
        startAlarmThread(context, testCal);
    }

    @Override
    public void onError(Context context, Exception e) {
        // The exception is reported to Bugly before the alarm is re-armed.
        CrashReport.postCatchedException(e);
        scheduleTonight(context);
    }

    /**
     * 检测日程安排和待办
     * @param context 上下文
     */
    public void checkAndNotify(Context context, Calendar calendar) {
        // Schedules for the given day come from the primary calendar and from group calendars.
        // Completed ones are dropped, and notes whose deadline falls on that day are added to the
        // count.
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        GroupCalendarSyncer groupCalendarSyncer = new GroupCalendarSyncer(context);

        long primaryCalId = scheduleStore.getPrimaryCalendarId();
        List<Schedule> schedules = scheduleStore.getDaySchedules(calendar.getTime(), primaryCalId);
        List<Schedule> groupSchedules = groupCalendarSyncer.getSchedules(calendar.getTime());
        // addAll changes the list returned by getDaySchedules, so that list has to accept
        // additions.
        schedules.addAll(groupSchedules);
        List<Schedule> tomSchedules = ScheduleUtils.excludeSharedCopies(context, schedules);
        // Completed schedules are removed through the iterator rather than the list, which avoids
        // a ConcurrentModificationException during the loop.
        for (ListIterator<Schedule> iterator = tomSchedules.listIterator();iterator.hasNext();) {
            Schedule schedule = iterator.next();
            if (schedule.isCheckCompleted()) {
                iterator.remove();
            }
        }
        NoteDao noteDao = new NoteDao(context);
        List<Note> todoNotes = noteDao.getDeadlineOn(calendar);
        // When both counts are zero, no notification is posted.
        if (tomSchedules.size() + todoNotes.size() > 0) {
            showNotification(context, tomSchedules, todoNotes, calendar.getTimeInMillis());
        }
    }
    private void showNotification(Context context,
                                   List scheduleInfo,
                                   List todoInfo,
                                   long calDate) {
        String msg = null;
        if(scheduleInfo.size() > 0){
            msg = "您明天有" + scheduleInfo.size() + "条日程，别错过喔~";
        }
        if(todoInfo.size() > 0){
            msg = "您明天有" + todoInfo.size() + "条待办到截止日，别错过喔~";
        }
        if(scheduleInfo.size() > 0 && todoInfo.size() > 0){
            msg = "您明天有" + scheduleInfo.size() + "条日程、" + todoInfo.size() + "条待办到截止日，别错过喔~";
        }
        // The same id serves as the PendingIntent request code and the notify id. A later reminder
        // therefore replaces the earlier one, and FLAG_UPDATE_CURRENT refreshes the intent extras.
        int notifId = 2131232711;
        Intent intent = new Intent(context,MainTab.class);
        intent.putExtra("extra_from", "from_notification_alarm");
        // MainTab receives the target day in milliseconds in extra_calendar, together with the
        // source marker.
        intent.putExtra("extra_calendar",calDate);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A custom RemoteViews layout is the content; only its R.id.content view gets the message
        // text.
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                2131427803);
        contentView.setTextViewText(R.id.content, msg);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getDownloadChannelId(context));
        builder.setContent(contentView)
                .setContentIntent(pendingIntent)
                .setTicker("365日历消息")  //一般用于系统托盘栏的通知
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setSmallIcon(2131166127)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_ALL);  //声音、振动、闪烁等效果
        Notification notification = builder.build();
        // Auto-cancel is added to the flags the builder set, so a tap dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notifId, notification);
    }
}
