/*
 * Turns due alarms into status-bar notifications. Items are appended and sorted, and each item's
 * schedule or to-do is requested from AlarmDataLoader. The loader callbacks build the text and a
 * tap intent and post the notification, using the currentItem and intent fields to pass state from
 * the dispatch loop to the callbacks and on to showNotification. Notification ids come from a
 * counter kept in shared preferences, so each post gets the next id across instances. When the
 * screen is off, a short wake lock turns it on, and WakeLockReleaser undoes it six seconds later.
 */
package com.sollerix.coco.manager;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.ads.AlertAd;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.coco.NotificationActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarAlarmItem;
import com.sollerix.coco.mvp.calendaralarm.AlarmDataLoader;
import com.sollerix.coco.mvp.calendaralarm.AlarmDescriber;
import com.sollerix.coco.mvp.calendaralarm.CalendarAlert;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.NotificationChannels;
import com.sollerix.coco.utils.ScreenTimeoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AlarmNotificationManager implements AlarmDataLoader.AlarmDataCallback{

    Context context;
    List<CalendarAlarmItem> items;
    Calendar calendar;
    SharedPreferences prefs;
    AlarmDataLoader alarmControl;
    Schedule schedule;
    Note note;
    /**
     * Set by dispatchItems to the item being loaded; the callbacks and showNotification read it
     * to describe that item and tag it with its notification id.
     */
    CalendarAlarmItem currentItem = null;
    int notificationId = 0;
    /**
     * Created only when the screen was off during acquireWakeLock; savedState holds the screen-off
     * timeout it replaced, and WakeLockReleaser reads both fields along with wakeLock.
     */
    ScreenTimeoutManager wakeHelper = null;
    int savedState = 0;
    private PowerManager powerManager;
    PowerManager.WakeLock wakeLock = null;

    /**
     * The tap target, built by onScheduleLoaded or onTodoLoaded just before showNotification
     * reads it.
     */
    Intent intent;

    public AlarmNotificationManager(Context context) {

        this.context = context;

        items = new ArrayList<>();

        calendar = Calendar.getInstance();

        prefs = context.getSharedPreferences("alarm_notification", Context.MODE_MULTI_PROCESS);

        notificationId = getLastNotificationId();

        // Once the stored counter reaches Integer.MAX_VALUE it is reset to 0; this field keeps the
        // old value, but each callback rereads the stored value before using it.
        if (notificationId >= Integer.MAX_VALUE) {
            prefs.edit().putInt("notification_id", 0).commit();
        }

        alarmControl = new AlarmDataLoader(context, this);
    }

    private int getLastNotificationId() {
        return prefs.getInt("notification_id", 0);
    }

    private void sortItems(List<CalendarAlarmItem> items) {

        // A null or single-item list needs no ordering; an empty list goes on to Collections.sort,
        // which leaves it unchanged.
        if (items == null || items.size() == 1)
            return;

        Collections.sort(items, new AlarmItemComparator(this));
    }

    /**
     * New items join the ones already held, the whole list is resorted, and every held item is
     * dispatched again, including earlier ones.
     */
    public void addItems(List<CalendarAlarmItem> items) {

        for (int i = 0; i < items.size(); i++) {
            CalendarAlarmItem item = items.get(i);
            this.items.add(item);
        }

        sortItems(this.items);

        dispatchItems();
    }

    //添加,日程闹钟
    public void addScheduleAlarms(List<ScheduleAlarm> alarms) {

        // Each alarm becomes a schedule item whose alarm time is the stored schedule time, meaning
        // the occurrence start rather than the earlier reminder time. After dispatch, the screen
        // is woken if it was off.
        for (int i = 0; i < alarms.size(); i++) {
            ScheduleAlarm scheduleAlarm = alarms.get(i);
            CalendarAlarmItem item = new CalendarAlarmItem();
            item.setId(scheduleAlarm.getId());
            item.setAlarmId(scheduleAlarm.getAlarmId());
            item.setScheduleOrNoteId(scheduleAlarm.getScheduleId());
            item.setAlarmTime(scheduleAlarm.getScheduleTime());
            item.setIsSchedule(true);
            item.setBeforeMinutes(scheduleAlarm.getBeforeMinutes());
            this.items.add(item);
        }

        sortItems(this.items);

        dispatchItems();

        acquireWakeLock(context);
    }

    private void dispatchItems() {

        if (this.items == null || this.items.size() == 0)
            return;

        // Loads are requested in sorted order; a null entry ends the loop, so items after it are
        // not loaded.
        for (int i = 0; i < items.size(); i++) {
            currentItem = items.get(i);
            if (currentItem == null)
                return;

            if (currentItem.isSchedule()) {
                alarmControl.loadSchedule(currentItem.getScheduleOrNoteId());
            } else {
                alarmControl.loadTodo(currentItem.getScheduleOrNoteId());
            }
        }
    }

    /**
     * Posts one notification under the given id, with the intent field as its tap target. The id
     * is also the PendingIntent request code, so distinct ids keep separate PendingIntents, while
     * FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
     */
    private void showNotification(int id, String title, String content) {
        Log.i("---1---", "AlarmNotificationBarManager - showNotification() :  " +
                "id : " + id + " title : " + title + " content: " + content);

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        PendingIntent pi = PendingIntent.getActivity(context,
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getScheduleChannelId(context));

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setVibrate(new long[]{0L, 400L, 400L, 400L, 400L, 400L, 400L})
                .setSound(defaultSoundUri)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(R.mipmap.icon_notification)
                .setCategory(Notification.CATEGORY_ALARM)
                .setGroup("alarm_group_key")
                .setColor(Color.parseColor("#48bdf9"))
                .setContentIntent(pi);

        // On Q and above, the alert activity is started directly when it is already the top
        // activity; otherwise it is attached as a full-screen intent. Both carry only currentItem,
        // tagged with this notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // With no task of the app left (an alarm in the background), the list is empty.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ComponentName currentActivity = tasks.isEmpty() ? null : tasks.get(0).topActivity;
            if (currentActivity != null && CalendarAlert.class.getName().equals(currentActivity.getClassName())) {
                Intent intent = new Intent(context, CalendarAlert.class);
                currentItem.setNotificationId(id);
                intent.putExtra("alarm_list", new Object[] {currentItem});
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("is_schedule", false);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CalendarAlert.class);
                currentItem.setNotificationId(id);
                intent.putExtra("alarm_list", new Object[] {currentItem});
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("is_schedule", false);
                PendingIntent startAlarma = PendingIntent.getActivity(context,
                        id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setFullScreenIntent(startAlarma, true);
            }
        }

        Notification notification = builder.build();
        // Auto-cancel is added to the flags the builder had set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(id, notification);
    }

    /**
     * Builds the tap intent from the schedule, then posts content assembled from the describer's
     * comma-separated text: part 1, then part 0 in parentheses, then the title. So "A,B" with
     * title T reads "B (A) T". The describer's text must contain a comma.
     */
    @Override
    public void onScheduleLoaded(Schedule schedule) {
        if (schedule == null) {
            return;
        }
        this.schedule = schedule;

        intent = new Intent(context, NotificationActivity.class);
        //复制给新的intent
        intent.putExtra("scheduleId", this.schedule.getScid());
        intent.putExtra("scheduleUuid", this.schedule.getUuid());
        intent.putExtra("calendarid", this.schedule.getCalendarId());
        intent.putExtra("oStartTime", this.schedule.getoStartTime().getTime());
        intent.putExtra("itemType", 1);
        intent.putExtra("title", this.schedule.getTitle());

        String mTitle = "";
        if (schedule == null || com.funambol.util.r.a(schedule.getTitle())) {
            mTitle= context.getResources().getString(R.string.no_content);
        } else {
            mTitle= schedule.getTitle();
        }
        String ss = AlarmDescriber.describeAlarm(context, currentItem, schedule, true);
        String[] msg = ss.split(",");
        String mContent = msg[1] + " (" + msg[0] + ") " + mTitle;
        // The id is read from preferences before each post and written back after it, so a stored
        // 7 posts id 7 and leaves 8 for the next post.
        notificationId  = getLastNotificationId();
        showNotification(notificationId, "365日历 - 日程即将开始!!! ", mContent);
        notificationId++;
        saveNotificationId(notificationId);
    }

    /**
     * The text depends on the number of days between the deadline and the calendar captured at
     * construction, with the sign dropped. Counts of 0 and 1 have fixed words, and larger counts
     * use the number followed by a days-ago suffix.
     */
    @Override
    public void onTodoLoaded(Note note) {
        if (note == null) {
            return;
        }
        this.note = note;
        intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("itemType", 2);
        intent.putExtra("noteId", note.getId());
        String mTitle = "";
        if (com.funambol.util.r.a(note.getTitle())) {
            mTitle = context.getResources().getString(R.string.no_content);
        } else {
            mTitle = note.getTitle();
        }
        Calendar toDoTime = Calendar.getInstance();
        toDoTime.setTime(note.getDeadline());
        int day = DateUtils.getDaysBetween(toDoTime, this.calendar);
        if (day < 0) {
            day = -day;
        }
        String mContent;
        if (day == 0) {
            mContent = "今天";
        } else if (day == 1) {
            mContent = "昨天";
        } else {
            mContent = day + "天前";
        }
        mContent = mContent + "截止!!! " + mTitle;
        notificationId  = getLastNotificationId();
        showNotification(notificationId, "365日历 - 待办", mContent);
        notificationId++;
        saveNotificationId(notificationId);
    }

    private void saveNotificationId(int id) {
        prefs.edit().putInt("notification_id", id).commit();
    }

    /**
     * These loader callbacks have empty bodies; only schedule and to-do loads lead to
     * notifications.
     */
    @Override
    public void onAlarmsLoaded(List<AlertAd> alertAds) {

    }

    @Override
    public void onAlarmLoaded(ScheduleAlarm alarm) {

    }

    @Override
    public void onAlarmListLoaded(List<ScheduleAlarm> alarms) {

    }

    /**
     * Acts only when the screen is off: it saves the screen-off timeout, shortens it to 5000 ms,
     * and takes a dim wake lock that turns the screen on. The releaser is posted on the main
     * looper after 6000 ms whether or not a lock was taken.
     */
    private void acquireWakeLock(Context context) {
        powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        boolean screenOn = false;

        // isInteractive is available from API 20; older devices use isScreenOn.
        if (Build.VERSION.SDK_INT >= 20) {
            screenOn = powerManager.isInteractive();
        } else {
            screenOn = powerManager.isScreenOn();
        }

        if (!screenOn) {
            wakeHelper = new ScreenTimeoutManager(context);
            savedState = wakeHelper.getScreenOffTimeout();
            wakeHelper.setScreenOffTimeout(5000);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyCocoTag:");
            // The lock is not reference counted, so the single release in WakeLockReleaser frees
            // it no matter how many times acquire ran.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }

        Handler handler = new Handler(context.getMainLooper());
        handler.postDelayed(new WakeLockReleaser(this), 6000L);
    }
}
