package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month view, the app's default view here, moves to the next month and marks the day that holds a schedule. */
@RunWith(RobolectricTestRunner.class)
public class MonthViewJobTest {
    private static Object read(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nextMonthMarksDayWithSchedule() throws Exception {
        CalendarScheduleStore store = new CalendarScheduleStore(RuntimeEnvironment.getApplication());
        store.createDefaultCalendar();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 10);
        day.set(Calendar.HOUR_OF_DAY, 9);
        Schedule s = new Schedule();
        s.setTitle("dentist");
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setStartTime(day.getTime());
        s.setDuration(3600);
        s.setUuid(UUID.randomUUID().toString());
        store.insertScheduleAndNotify(s);
        new DefaultViewPrefs(RuntimeEnvironment.getApplication()).saveDefaultState(2);

        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarMonthFragment month = (PersonalCalendarMonthFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:5");
        month.getView().findViewById(R.id.month_next).performClick();
        CreateScheduleJobTest.layout();
        ViewPager pager = month.getView().findViewById(R.id.month_pager);
        MonthView page = ((MonthPagerAdapter) read(month, "pagerAdapter")).getMonthView(pager.getCurrentItem(), false);
        assertEquals(day.get(Calendar.MONTH), page.getMonthCalendar().get(Calendar.MONTH));

        String key = new SimpleDateFormat("yyyy.MM.dd").format(day.getTime());
        WeekView row = ((List<WeekView>) read(page, "weekViews")).get(1); // every row draws from the month's map
        assertTrue(row.getHeight() > 0);
        for (int i = 0; i < 100 && read(row, "contentInfoMap") == null; i++) { // the loader reads the store on a pool thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HashMap<String, List<WeekEventItem>> marks = (HashMap<String, List<WeekEventItem>>) read(row, "contentInfoMap");
        assertEquals(1, marks.get(key).size());
        day.add(Calendar.DATE, 1);
        assertNull(marks.get(new SimpleDateFormat("yyyy.MM.dd").format(day.getTime())));
    }
}
