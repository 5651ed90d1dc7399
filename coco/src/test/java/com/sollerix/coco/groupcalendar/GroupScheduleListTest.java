package com.sollerix.coco.groupcalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.publiccalendar.entities.EventItem;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group schedule list shows the group calendar's schedules from the store, by day. */
@RunWith(RobolectricTestRunner.class)
public class GroupScheduleListTest {

    @Test
    public void listsTheGroupsStoredSchedules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        CalendarData group = new CalendarData();
        group.setCalendarId(7001);
        group.setTitle("Choir");
        store.insertCalendar(group);
        Schedule schedule = new Schedule();
        schedule.setCalendarId(7001);
        schedule.setTitle("Rehearsal");
        schedule.setTimezone("UTC");
        schedule.setStartTime(new Date(System.currentTimeMillis() + 3600_000L));
        schedule.setDuration(3600);
        schedule.setUuid("rehearsal-1");
        store.insertSchedule(schedule);

        Intent intent = new Intent(app, GroupScheduleListActivity.class).putExtra("id", 7001L);
        GroupScheduleListActivity screen = Robolectric.buildActivity(GroupScheduleListActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && screen.adapter.getGroupCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, screen.adapter.getGroupCount());
        assertEquals("Rehearsal", ((EventItem) screen.adapter.getChild(0, 0)).schedule.getTitle());
    }
}
