package com.sollerix.coco.mvp.personal.personalcalendar;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.model.EventRecord;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.birthday.dao.BirthdayAlarmDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9 job 1: the day view lists the day's schedules, birthdays and festivals with the lunar date. */
@RunWith(RobolectricTestRunner.class)
public class DayViewJobTest {
    public static long saveToday(String title, int hour) {
        CalendarScheduleStore store = new CalendarScheduleStore(RuntimeEnvironment.getApplication());
        store.createDefaultCalendar();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setStartTime(at.getTime());
        s.setDuration(3600);
        s.setUuid(UUID.randomUUID().toString());
        return store.insertScheduleAndNotify(s);
    }

    public static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The birthday manager and dao keep the context of their first caller, and birthdays outlive a test: each test starts and leaves without them. */
    @After
    public void forgetBirthdays() throws Exception {
        new BirthdayDao(RuntimeEnvironment.getApplication()).deleteAll();
        for (Class<?> single : new Class<?>[] {BirthdayAlarmManager.class, BirthdayAlarmDao.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void dayViewListsTodaysSchedule() throws Exception {
        saveToday("dentist", 10);
        forgetBirthdays();
        Calendar today = Calendar.getInstance();
        EventRecord birthday = new EventRecord();
        birthday.setTitle("张三");
        birthday.setLocation("张三");
        birthday.setStatus("S"); // solar date: year, month, day
        birthday.setAlertMinutes(today.get(Calendar.YEAR) - 36);
        birthday.setAttendance(today.get(Calendar.MONTH));
        birthday.setFlags(today.get(Calendar.DAY_OF_MONTH));
        new BirthdayDao(RuntimeEnvironment.getApplication()).insert2(birthday);
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarFragment day = (PersonalCalendarFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        StringBuilder shown = new StringBuilder();
        texts(day.getView(), shown);
        assertTrue(shown.toString(), shown.indexOf("10:00|dentist|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("张三36岁生日|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("今天是 农历") >= 0);
    }
}
