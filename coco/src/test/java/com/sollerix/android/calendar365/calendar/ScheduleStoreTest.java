package com.sollerix.android.calendar365.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.CalendarMonthDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;

import java.text.SimpleDateFormat;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Schedules through the app's store on the manifest's DatabaseProvider. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CalendarScheduleStore store = new CalendarScheduleStore(context);

    private Schedule newSchedule(String title, Date start) {
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setCalendarId(7);
        s.setStartTime(start);
        s.setDuration(3600);
        s.setUuid(java.util.UUID.randomUUID().toString());
        return s;
    }

    private static Date at(int daysFromToday, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, daysFromToday);
        return c.getTime();
    }

    /** A schedule is created, edited and deleted (no account: deleted outright, alarms too). */
    @Test
    public void createEditDelete() {
        Schedule s = newSchedule("dentist", at(1, 10));
        long id = store.insertScheduleAndNotify(s);
        assertEquals("dentist", store.getSchedule(id).getTitle());

        Schedule saved = store.getSchedule(id);
        saved.setTitle("dentist 11:00");
        assertEquals(1, store.updateSchedule(saved));
        assertEquals("dentist 11:00", store.getSchedule(id).getTitle());

        new ScheduleUtils().insertAlarms(context, alarmRows(id, 15));
        store.markScheduleDeleted(id);
        assertNull(store.getSchedule(id));
        assertTrue(new ScheduleUtils().getAlarmsForSchedule(context, id).isEmpty());
    }

    /** Signed in, a deleted schedule stays as 'd' for the next sync, and search leaves it out. */
    @Test
    public void signedInDeleteIsKeptForSync() {
        Account account = new Account();
        account.setUserId(42);
        new AccountManager(context).saveAccount(account);
        long id = store.insertScheduleAndNotify(newSchedule("synced", at(1, 10)));

        store.markScheduleDeleted(id);

        assertEquals("d", store.getSchedule(id).getSyncState());
        assertTrue(store.searchSchedules("synced").isEmpty());
    }

    /** The month/week pages' loader puts the day's schedule and a daily repeat on today, not next week's. */
    @Test
    public void monthViewLoadsTheDaysSchedules() {
        store.createDefaultCalendar();
        long primary = store.getPrimaryCalendarId();
        Schedule today = newSchedule("today", at(0, 10));
        Schedule nextWeek = newSchedule("next week", at(7, 10));
        Schedule daily = newSchedule("gym", at(-3, 7));
        daily.setRepeatType(BaseRepeatObject.REPEAT_SOLAR_BY_DAY);
        daily.setRepeatFrequency(1);
        for (Schedule s : new Schedule[] { today, nextWeek, daily }) {
            s.setCalendarId(primary);
            store.insertScheduleAndNotify(s);
        }

        HashMap<String, List<WeekEventItem>> marks = new HashMap<>();
        Calendar day = Calendar.getInstance();
        new CalendarMonthDataLoader(context).collectMonthData(marks, null, null, day, day, false);

        List<WeekEventItem> shown = marks.get(new SimpleDateFormat("yyyy.MM.dd").format(day.getTime()));
        StringBuilder titles = new StringBuilder();
        for (WeekEventItem e : shown) titles.append(e.getTitle()).append(';');
        assertEquals(titles.toString(), 2, shown.size());
        assertTrue(titles.toString(), titles.indexOf("today;") >= 0 && titles.indexOf("gym;") >= 0);
    }

    /** A 15-minute reminder on tomorrow's 10:00 schedule fires at 9:45 tomorrow. */
    @Test
    public void reminderGivesTheNextAlarm() {
        Schedule s = newSchedule("meeting", at(1, 10));
        long id = store.insertScheduleAndNotify(s);
        s.setId(id);
        new ScheduleUtils().insertAlarms(context, alarmRows(id, 15));

        new AlarmScheduler().setAlarmForSchedule(context, s);

        List<ScheduleAlarm> alarms = new ScheduleUtils().getAlarmsForSchedule(context, id);
        assertEquals(1, alarms.size());
        assertEquals(at(1, 10).getTime() - 15 * 60 * 1000L, alarms.get(0).getNextAlarm().getTime());
    }

    /** A reminder whose moment has passed gets no next alarm (stored as 0). */
    @Test
    public void pastReminderIsNotArmed() {
        Schedule s = newSchedule("yesterday", at(-1, 10));
        long id = store.insertScheduleAndNotify(s);
        s.setId(id);
        new ScheduleUtils().insertAlarms(context, alarmRows(id, 15));
        new AlarmScheduler().setAlarmForSchedule(context, s);
        assertEquals(0, new ScheduleUtils().getAlarmsForSchedule(context, id).get(0).getNextAlarm().getTime());
    }

    private static List<ScheduleAlarm> alarmRows(long scheduleId, int minutes) {
        ScheduleAlarm a = new ScheduleAlarm();
        a.setScheduleId(scheduleId);
        a.setBeforeMinutes(minutes);
        a.setSyncState("n");
        a.setCreated(new Date());
        a.setModified(new Date());
        return Arrays.asList(a);
    }
}
