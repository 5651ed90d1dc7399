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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        new ReminderManager().scheduleInBackground(app);
        AlarmModel model = AlarmModel.getInstance(app);
        for (int i = 0; i < 50 && model.getAlarm(KEY) == null; i++) Thread.sleep(100);
        AlarmModel.Alarm set = model.getAlarm(KEY);
        assertNotNull(set);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.time);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(set.time > System.currentTimeMillis());
        assertTrue(set.extra, set.extra.length() > 0);
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // the phone was off at that time: after boot the due tip is shown
        model.setAlarm(System.currentTimeMillis() - 60_000L, set.extra, KEY);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Notification tip = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2131232823);
        assertNotNull(tip);
        assertEquals(SlqMonthActivity.class.getName(), shadowOf(tip.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
