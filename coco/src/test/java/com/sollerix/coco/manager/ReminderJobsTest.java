package com.sollerix.coco.manager;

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

import com.lorvirio.AlarmModel;
import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.mvp.calendaralarm.missedalarm.ScheduleMissedAlarm;
import com.sollerix.coco.preferences.AlarmWayPrefs;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders and the missed-alarm notification, as the boot broadcast reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final Application app = RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis();

    private long scheduleWithAlarmAt(String title, long start, long nextAlarm) {
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setUuid(title);
        s.setStartTime(new Date(start));
        long id = new CalendarScheduleStore(app).insertScheduleAndNotify(s);
        ScheduleAlarm a = new ScheduleAlarm();
        a.setScheduleId(id);
        a.setBeforeMinutes(15);
        a.setSyncState("n");
        a.setCreated(new Date());
        a.setModified(new Date());
        a.setNextAlarm(new Date(nextAlarm));
        a.setScheduleTime(new Date(start));
        new ScheduleUtils().insertAlarms(app, Arrays.asList(a));
        return id;
    }

    /** The phone was off when two reminders were due: after boot the recent one rings, the old one is listed as missed. */
    @Test
    public void afterBootDueReminderRingsAndOldOneIsMissed() {
        long hour = 3600_000L;
        long old = scheduleWithAlarmAt("old", now - 3 * hour, now - 3 * hour - 15 * 60_000L);
        scheduleWithAlarmAt("soon", now + 10 * 60_000L, now - 5 * 60_000L);
        new AlarmWayPrefs(app).saveSwitcher(1);
        // the system alarm that was set for the old reminder, stored in the mixed alarm database
        AlarmModel.getInstance(app).setAlarm(now - 3 * hour - 15 * 60_000L, "1", AlarmScheduler.class.getCanonicalName());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(old), new com.sollerix.coco.preferences.MissedAlarmPreferences(app).getScheduleIds());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification missed = shadowOf(nm).getNotification(2131232311);
        assertNotNull(missed);
        assertEquals(ScheduleMissedAlarm.class.getName(), shadowOf(missed.contentIntent).getSavedIntent().getComponent().getClassName());
        // and the due reminder rings (work left running by an earlier test may add a notification of its own)
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("soon")));
    }

    /** After the clock is set, a daily reminder whose stored time has passed is moved to its next 9:45 and armed. */
    @Test
    public void clockChangeMovesAPassedDailyReminder() throws Exception {
        Calendar tenOClock = Calendar.getInstance();
        tenOClock.add(Calendar.DATE, -3);
        tenOClock.set(Calendar.HOUR_OF_DAY, 10);
        tenOClock.set(Calendar.MINUTE, 0);
        tenOClock.set(Calendar.SECOND, 0);
        tenOClock.set(Calendar.MILLISECOND, 0);
        long id = scheduleWithAlarmAt("gym", tenOClock.getTimeInMillis(), now - 86400_000L);
        Schedule daily = new CalendarScheduleStore(app).getSchedule(id);
        daily.setRepeatType(BaseRepeatObject.REPEAT_SOLAR_BY_DAY);
        daily.setRepeatFrequency(1);
        new CalendarScheduleStore(app).updateSchedule(daily);
        AlarmModel.getInstance(app).setAlarm(now + 3600_000L, "1", AlarmScheduler.class.getCanonicalName());

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduleUtils alarms = new ScheduleUtils();
        for (int i = 0; i < 50 && alarms.getAlarmsForSchedule(app, id).get(0).getNextAlarm().getTime() < now; i++) Thread.sleep(100);

        long next = alarms.getAlarmsForSchedule(app, id).get(0).getNextAlarm().getTime();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next);
        assertTrue(next > now && next - now <= 86400_000L);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        boolean armed = false;
        for (int i = 0; i < 50 && !armed; i++, Thread.sleep(100)) {
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                armed |= a.triggerAtTime == next;
            }
        }
        assertTrue(armed);
    }
}
