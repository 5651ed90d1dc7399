package com.sollerix.birthday.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.event.model.EventRecord;
import app.event.model.EventReminder;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.birthday.activity.AlarmActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A birthday alarm is set again after boot and a time change, and fires with its notification. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayAlarmReceiversTest {

    /** Other parts' receivers set their own alarms on boot: the one that goes to this receiver. */
    private static ShadowAlarmManager.ScheduledAlarm birthdayAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void alarmIsSetAgainAfterBootAndTimeChangeAndFiresOnItsDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> single : new Class<?>[] {BirthdayAlarmManager.class, com.sollerix.birthday.dao.BirthdayAlarmDao.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        EventRecord e = new EventRecord();
        e.setTitle("uuid-1");
        e.setLocation("Ann");
        e.setStatus("S");
        e.setAlertMinutes(1990);
        e.setAttendance(day.get(Calendar.MONTH));
        e.setFlags(day.get(Calendar.DAY_OF_MONTH));
        EventReminder onTheDay = new EventReminder();
        onTheDay.setMinutesBefore(0);
        e.getReminders().add(onTheDay);
        BirthdayAlarmManager.getInstance(app).deleteAllBirthdays();
        BirthdayAlarmManager.getInstance(app).addBirthday(e);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED}) {
            alarms.getScheduledAlarms().clear();
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(action, day.getTimeInMillis(), birthdayAlarm(alarms).triggerAtTime);
        }

        // The alarm goes off: the receiver shows the reminder and moves the alarm to next year's birthday.
        Intent fired = shadowOf(birthdayAlarm(alarms).operation).getSavedIntent();
        alarms.getScheduledAlarms().clear();
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ann" + app.getString(com.sollerix.coco.R.string.notification_content_after),
                shown.extras.getString(Notification.EXTRA_TITLE));
        Intent alarmScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), alarmScreen.getComponent().getClassName());
        assertEquals(3, alarmScreen.getIntExtra("leftDay", -1));
        assertNotEquals(day.getTimeInMillis(), birthdayAlarm(alarms).triggerAtTime);
        day.add(Calendar.YEAR, 1);
        assertEquals(day.getTimeInMillis(), birthdayAlarm(alarms).triggerAtTime);
    }
}
