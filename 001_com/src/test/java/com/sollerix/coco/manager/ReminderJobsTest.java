package com.sollerix.coco.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorvirio.AlarmModel;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.mvp.calendaralarm.missedalarm.ScheduleMissedAlarm;
import com.sollerix.coco.preferences.AlarmWayPrefs;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reminders (issue 5, job 3) and the missed-alarm notification, as the boot broadcast reaches them. */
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
        assertEquals(2, shadowOf(nm).size()); // and the due reminder
    }
}
