package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.mvp.calendarviews.weekview.WeekViewJobTest;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;
import com.sollerix.coco.R;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.schedule.CreateScheduleJobTest;
import com.sollerix.coco.schedule.ScheduleListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The schedule list, picked in the month view's mode switch, lists stored schedules in date order. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListJobTest {
    @Test
    public void listTabListsSchedulesInDateOrder() throws Exception {
        DayViewJobTest.save("dentist", 5, 9);
        DayViewJobTest.save("standup", 1, 9);
        new DefaultViewPrefs(RuntimeEnvironment.getApplication()).saveDefaultState(2); // the app opens on the month view
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        CreateScheduleJobTest.tab.findViewById(R.id.change_month).performClick(); // the list mode among the month view's mode options
        CreateScheduleJobTest.layout();
        ScheduleListFragment list = (ScheduleListFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:9");
        for (int i = 0; i < 100 && list.dayItems.isEmpty(); i++) { // the list loads on a thread of its own
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.dayItems.size());
        CalendarItem first = list.dayItems.get(0), second = list.dayItems.get(1);
        CreateScheduleJobTest.layout();
        StringBuilder shown = new StringBuilder();
        DayViewJobTest.texts(list.getView().findViewById(R.id.recycler_view), shown);
        assertTrue(shown.toString(), shown.indexOf("standup") >= 0 && shown.indexOf("standup") < shown.indexOf("dentist"));
        assertTrue(first.calendar.before(second.calendar));
    }

    /** Each entry of the list's drop-down switches to its view (the week view's new-event option leads back to the list). */
    @Test
    public void eachFilterSwitches() {
        new DefaultViewPrefs(RuntimeEnvironment.getApplication()).saveDefaultState(2);
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        int[][] steps = {
                {9, R.id.collapse_toggle, R.id.change_month, 0}, // into the list through the month view's options
                {5, R.id.selectbtn, R.id.n7f080711, 0},
                {9, R.id.collapse_toggle, R.id.change_month, 0},
                {6, R.id.selectbtn, R.id.n7f080712, 1},
                {9, R.id.view_mode, R.id.button_new_event, 0},
                {6, R.id.selectbtn, R.id.n7f080713, 3},
                {9, R.id.view_mode, R.id.button_new_event, 0},
                {6, R.id.selectbtn, R.id.n7f080714, 7},
                {9, R.id.view_mode, R.id.button_new_event, 0},
                {0, R.id.selectbtn, R.id.n7f080710, 0}};
        for (int[] step : steps) WeekViewJobTest.choose(step);
    }

    /** On the schedule list screen a birthday beside today's to-do stays out of the cached to-dos, and 未分类 keeps the untagged to-do. */
    @Test
    public void scheduleListScreenRefiltersUncategorized() throws Exception {
        Note note = new Note();
        note.setTitle("buy milk");
        note.setUuid(UUID.randomUUID().toString());
        note.setModified(new java.util.Date());
        new NoteDao(RuntimeEnvironment.getApplication()).insert(note);
        new DayViewJobTest().storeTodaysBirthday();
        try {
            ScheduleList screen = Robolectric.buildActivity(ScheduleList.class).setup().get();
            String first = listed(screen, "buy milk", "\u0000");
            assertTrue(first, first.indexOf("张三") >= 0);
            screen.setCategory("未分类", true);
            String shown = listed(screen, "buy milk", "张三");
            assertTrue(shown, shown.indexOf("buy milk") >= 0 && shown.indexOf("张三") < 0);
        } finally {
            new DayViewJobTest().forgetBirthdays();
        }
    }

    /** The titles of the list's cards once it holds {@code with} and not {@code without}, or after two seconds. */
    private static String listed(ScheduleList screen, String with, String without) throws Exception {
        ScheduleListAdapter list = (ScheduleListAdapter) ((RecyclerView) screen.findViewById(R.id.scheduleList)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 100 && (shown.indexOf(with) < 0 || shown.indexOf(without) >= 0); i++) { // the list loads on a thread of its own
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown.setLength(0);
            for (int p = 0; p < list.getItemCount(); p++) {
                if (list.getItem(p) instanceof InfoItem) shown.append(((InfoItem) list.getItem(p)).getTitle()).append('|');
            }
        }
        return shown.toString();
    }
}
