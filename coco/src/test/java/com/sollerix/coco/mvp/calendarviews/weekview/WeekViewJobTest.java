package com.sollerix.coco.mvp.calendarviews.weekview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The week view, picked in the month view's mode switch, places a stored schedule at its hour. */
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

    /**
     * One step through the views' mode options: taps the options' toggle, then the option; {tab, toggle, option, days}: the
     * tab ("android:switcher:N") that then shows and, for the week view, its columns (0: not looked at).
     */
    public static void choose(int... step) {
        for (int id : new int[]{step[1], step[2]}) {
            CreateScheduleJobTest.tab.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the options slide, then the mode changes
        }
        Fragment shown = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + step[0]);
        assertTrue(shown != null && shown.isVisible());
        if (step[3] > 0) assertEquals(step[3], ((WeekViewFragment) shown).numDays);
    }

    /** Each of the week view's mode options switches to its mode. */
    @Test
    public void eachModeOptionSwitches() {
        new DefaultViewPrefs(RuntimeEnvironment.getApplication()).saveDefaultState(2); // the app opens on the month view
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        int[][] steps = {
                {6, R.id.collapse_toggle, R.id.menu, 7}, // into the week view through the month view's options
                {6, R.id.view_mode, R.id.button_day_mode, 1},
                {6, R.id.view_mode, R.id.button_three_day_mode, 3},
                {6, R.id.view_mode, R.id.button_week_mode, 7},
                {5, R.id.view_mode, R.id.button_month_mode, 0},
                {6, R.id.collapse_toggle, R.id.menu, 0},
                {9, R.id.view_mode, R.id.button_new_event, 0},
                {6, R.id.selectbtn, R.id.n7f080714, 0}, // back through the list's filter
                {0, R.id.view_mode, R.id.button_today, 0}};
        for (int[] step : steps) choose(step);
    }
}
