package com.sollerix.coco.mvp.calendaralarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.mvp.calendaralarm.missedalarm.ScheduleMissedAlarm;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.schedule.ScheduleListAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A schedule's reminder fires: the notification names the schedule; an old one is listed as missed. */
@RunWith(RobolectricTestRunner.class)
public class ReminderFiresJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A schedule with one reminder {@code minutesBefore} its start, stored as the editor stores it. */
    private Schedule save(String title, long start, int minutesBefore, Date nextAlarm) {
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setCalendarId(1);
        s.setStartTime(new Date(start));
        s.setDuration(3600);
        s.setUuid(UUID.randomUUID().toString());
        s.setId(store.insertScheduleAndNotify(s));
        ScheduleAlarm a = new ScheduleAlarm();
        a.setScheduleId(s.getId());
        a.setBeforeMinutes(minutesBefore);
        a.setNextAlarm(nextAlarm);
        a.setScheduleTime(new Date(start));
        a.setSyncState("n");
        a.setCreated(new Date());
        a.setModified(new Date());
        new ScheduleUtils().insertAlarms(context, Arrays.asList(a));
        return s;
    }

    @Test
    public void reminderNotifiesAndAnOldOneIsListedAsMissed() throws Exception {
        long now = System.currentTimeMillis();
        save("call mum", now + 60_000, 1, new Date(now - 1000)); // its reminder came due a second ago
        save("old meeting", now - 3 * 3600_000L, 0, new Date(now - 3 * 3600_000L));
        new AlarmScheduler().onAlarm(context, "1"); // what the mixed alarm calls back when the system alarm arrives
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder titles = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications())
            titles.append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append('|').append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('|');
        assertTrue(titles.toString(), titles.indexOf("call mum") >= 0);

        // the old one was recorded as missed, and the missed-alarm screen lists it under its day
        ScheduleMissedAlarm missed = Robolectric.buildActivity(ScheduleMissedAlarm.class).setup().get();
        ScheduleListAdapter listed = (ScheduleListAdapter) ((RecyclerView) missed.findViewById(R.id.list_view)).getAdapter();
        GroupServerSupport.await(() -> listed.getItemCount() == 2); // the screen loads off the main thread
        assertEquals(2, listed.getItemCount());
        assertEquals("old meeting", ((InfoItem) listed.getItem(1)).getTitle());
    }
}
