package birthday.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;

import app.event.model.EventRecord;
import app.event.model.EventReminder;

import com.sollerix.birthday.dao.BirthdayAlarmDao;
import com.sollerix.birthday.dao.BirthdayDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Birthdays: saved through the birthday provider, found by day or range, reminded at 9:00. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayAlarmManagerTest {

    private static EventRecord birthday(String name, String status, int year, int month0, int day) {
        EventRecord e = new EventRecord();
        e.setLocation(name);
        e.setTitle(name);
        e.setStatus(status);
        e.setAlertMinutes(year);
        e.setAttendance(month0);
        e.setFlags(day);
        return e;
    }

    private static Calendar day(int y, int m1, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m1 - 1, d, 12, 0);
        return c;
    }

    /** The manager and its dao keep the context of their first getInstance: a test starts from its own application. */
    public static void forgetInstances() throws Exception {
        for (Class<?> single : new Class<?>[] {BirthdayAlarmManager.class, com.sollerix.birthday.dao.BirthdayAlarmDao.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static List<String> names(List<EventRecord> list) {
        List<String> names = new ArrayList<>();
        for (EventRecord e : list) {
            names.add(e.getLocation());
        }
        return names;
    }

    @Test
    public void addedBirthdayIsFoundOnItsDayAndRemindedThatMorning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetInstances();
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 10);
        EventRecord e = birthday("张三", "S", 1990, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        EventReminder onTheDay = new EventReminder();
        onTheDay.setMinutesBefore(0);
        e.getReminders().add(onTheDay);
        manager.addBirthday(e);

        assertEquals(List.of("张三"), names(manager.getBirthdaysOn(date)));
        date.set(Calendar.HOUR_OF_DAY, 9);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        assertEquals(date.getTime(), manager.getUpcomingAlarms().get(0).getCreatedAt());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Looked up among all alarms: another job's thread may have set a sooner one.
        assertTrue(Shadows.shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == date.getTimeInMillis()));
    }

    /** Both reminders of one birthday that were due while the phone was off fire again at the next start. */
    @Test
    public void eachMissedReminderIsFiredAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetInstances();
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 10);
        EventRecord e = birthday("张三", "S", 1990, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        for (long minutes : new long[] {0, 1440}) {
            EventReminder reminder = new EventReminder();
            reminder.setMinutesBefore(minutes);
            e.getReminders().add(reminder);
        }
        manager.addBirthday(e);
        BirthdayAlarmDao alarmDao = BirthdayAlarmDao.getInstance(app);
        ContentValues passed = new ContentValues();
        passed.put("next_alarm", System.currentTimeMillis() - 3600000L);
        for (EventReminder reminder : alarmDao.getAlarmsBefore(Long.MAX_VALUE)) {
            alarmDao.updateAlarm(reminder.getId(), passed);
        }

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int before = Shadows.shadowOf(alarms).getScheduledAlarms().size();
        manager.startMissedAlarm();
        assertEquals(before + 2, Shadows.shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void rangesWrapTheYearEndAndMatchLunarDates() {
        BirthdayDao dao = new BirthdayDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        dao.insert(birthday("A", "S", 0, Calendar.DECEMBER, 25));
        dao.insert(birthday("B", "S", 1990, Calendar.JANUARY, 3));
        dao.insert(birthday("C", "S", 1990, Calendar.JUNE, 1));
        dao.insert(birthday("D", "S", 2026, Calendar.DECEMBER, 22)); // born after the range
        EventRecord deleted = birthday("E", "S", 0, Calendar.DECEMBER, 28);
        deleted.setSyncFlag("d");
        dao.insert(deleted);
        dao.insert(birthday("F", "L", 1980, 10, 25)); // 冬月廿五 = 2024-12-25
        assertEquals(List.of("A", "B", "F"), names(dao.findByDateRange(day(2024, 12, 20), day(2025, 1, 5))));
        // on one day: solar rows by solar date, lunar rows by lunar date, none before birth
        assertEquals(List.of("A", "F"), names(dao.findByDate(day(2024, 12, 25))));
        assertEquals(List.of(), names(dao.findByDate(day(1985, 1, 3))));
    }
}
