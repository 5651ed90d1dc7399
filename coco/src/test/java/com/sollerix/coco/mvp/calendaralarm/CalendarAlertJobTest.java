package com.sollerix.coco.mvp.calendaralarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.manager.AlarmScheduler;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alert screen that a fired reminder's notification opens names that schedule. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAlertJobTest {
    @Test
    public void alertScreenShowsTheSchedule() {
        CalendarAlert alert = openAlert();
        assertEquals("call mum", ((TextView) alert.findViewById(2131232402)).getText().toString());
    }

    /** The ring gives the audio focus back once it is released. */
    @Test
    public void ringGivesTheAudioFocusBack() {
        openAlert();
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener held = shadowOf(am).getLastAudioFocusRequest().listener;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertSame(held, shadowOf(am).getLastAbandonedAudioFocusListener());
    }

    /** Saves a schedule with an alarm due now, fires it and opens the alert screen its notification names. */
    private static CalendarAlert openAlert() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule s = new Schedule();
        s.setTitle("call mum");
        s.setCalendarId(1);
        s.setStartTime(new Date(now + 60_000));
        s.setDuration(3600);
        s.setUuid(UUID.randomUUID().toString());
        s.setId(store.insertScheduleAndNotify(s));
        ScheduleAlarm a = new ScheduleAlarm();
        a.setScheduleId(s.getId());
        a.setBeforeMinutes(1);
        a.setNextAlarm(new Date(now - 1000));
        a.setScheduleTime(new Date(now + 60_000));
        a.setSyncState("n");
        a.setCreated(new Date());
        a.setModified(new Date());
        new ScheduleUtils().insertAlarms(context, Arrays.asList(a));
        new AlarmScheduler().onAlarm(context, "1");
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent opened = shadowOf(n.fullScreenIntent).getSavedIntent();
        CalendarAlert alert = Robolectric.buildActivity(CalendarAlert.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return alert;
    }
}
