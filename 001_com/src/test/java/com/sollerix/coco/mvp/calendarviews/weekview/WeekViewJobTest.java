package com.sollerix.coco.mvp.calendarviews.weekview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9 job 3: the week view, picked in the month view's mode switch, places a stored schedule at its hour. */
@RunWith(RobolectricTestRunner.class)
public class WeekViewJobTest {
    @Test
    public void weekViewPlacesStoredSchedule() throws Exception {
        DayViewJobTest.saveToday("dentist", 10);
        new DefaultViewPrefs(RuntimeEnvironment.getApplication()).saveDefaultState(2); // the app opens on the month view
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        CreateScheduleJobTest.tab.findViewById(R.id.menu).performClick(); // the week mode among the month view's mode options
        CreateScheduleJobTest.layout();
        WeekViewFragment week = (WeekViewFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:6");
        for (int i = 0; i < 100 && week.events.isEmpty(); i++) { // the loader reads the store on a pool thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WeekView grid = week.weekView;
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, grid.eventPositions.size());
        WeekView.EventPosition placed = grid.eventPositions.get(0);
        assertEquals("dentist", placed.event.getSubject());
        float density = grid.getResources().getDisplayMetrics().density;
        assertEquals(10 * grid.hourHeight + grid.scrollOffset.y + density, placed.bounds.top, 1f); // from 10:00
        assertEquals(11 * grid.hourHeight + grid.scrollOffset.y - density, placed.bounds.bottom, 1f); // to 11:00
    }

    /** The day view's menu button opens its mode options; the calendar option shows the week view with one column. */
    @Test
    public void dayViewCalendarOptionOpensOneDayView() {
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        CreateScheduleJobTest.tab.findViewById(R.id.tab_btn_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CreateScheduleJobTest.tab.findViewById(R.id.bubble_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the options slide away, then the mode changes
        WeekViewFragment week = (WeekViewFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:6");
        assertTrue(week != null && week.isVisible());
        assertEquals(1, week.numDays);
    }
}
