package com.lorvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.reminder.ReminderManager;

import com.sollerix.calslq.activity.SlqMonthActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The period reminder through the mixed alarm: set at 9:00, kept in the alarm provider, and shown once due after boot. */
@RunWith(RobolectricTestRunner.class)
public class MixedAlarmJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String KEY = ReminderManager.class.getCanonicalName();

    @Test
    public void periodReminderIsSetAndShownWhenDue() throws Exception {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -10);
        // what the period settings screen saves before it asks for the reminder
        app.getSharedPreferences("slq_preference", 0).edit().putString("isDelete", "0")
                .putString("yueJingZhouQi", "28").putString("xingJingZhouqi", "5")
                .putString("shangCiYueJingRiQi", "" + last.getTimeInMillis()).commit();

        AlarmModel model = AlarmModel.getInstance(app);
        model.deleteAlarm(KEY); // the model is a process-wide singleton
        new ReminderManager().scheduleInBackground(app);
        AlarmManager system = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the app's own start-up threads re-arm the system alarm too: take it once it stands
        ShadowAlarmManager.ScheduledAlarm armed = null;
        for (int i = 0; i < 50 && ((armed = shadowOf(system).getNextScheduledAlarm()) == null || model.getAlarm(KEY) == null); i++) Thread.sleep(100);
        assertNotNull(armed);
        AlarmModel.Alarm set = model.getAlarm(KEY);
        assertNotNull(set);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.time);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(set.time > System.currentTimeMillis());
        assertTrue(set.extra, set.extra.length() > 0);
        // with the week notification on (the default) the in-process timer service runs too, in the foreground
        Intent timer = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (MixedAlarmService.class.getName().equals(i.getComponent().getClassName())) timer = i;
        }
        MixedAlarmService service = Robolectric.buildService(MixedAlarmService.class, timer).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // the phone was off at that time: after boot the due tip is shown
        model.setAlarm(System.currentTimeMillis() - 60_000L, set.extra, KEY);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Notification tip = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2131232823);
        assertNotNull(tip);
        assertEquals(SlqMonthActivity.class.getName(), shadowOf(tip.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The monthly birthday summary: when its 9:00 alarm is due, this month's birthdays are counted in a notice and next month's alarm is set. */
    @Test
    public void monthlyBirthdaySummaryIsShownAndRearmed() throws Exception {
        com.sollerix.android.calendar365.calendar.CalendarScheduleStore store = new com.sollerix.android.calendar365.calendar.CalendarScheduleStore(app);
        store.createDefaultCalendar();
        com.sollerix.android.calendar365.calendar.Schedule birthday = new com.sollerix.android.calendar365.calendar.Schedule();
        birthday.setTitle("Mum");
        birthday.setUuid("mum");
        birthday.setCategory("生日");
        birthday.setCalendarId(store.getPrimaryCalendarId());
        birthday.setStartTime(new java.util.Date());
        store.insertScheduleAndNotify(birthday);
        String key = app.alarm.schedule.AlarmScheduler.class.getCanonicalName();
        AlarmModel.getInstance(app).setAlarm(System.currentTimeMillis() - 60_000L, "", key);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && AlarmModel.getInstance(app).getAlarm(key) == null; i++) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(com.sollerix.coco.R.id.pending_intent_id_birthday);
        assertNotNull(notice);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(AlarmModel.getInstance(app).getAlarm(key).time);
        assertEquals(1, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
    }
}
