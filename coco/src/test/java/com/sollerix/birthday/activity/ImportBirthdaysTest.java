package com.sollerix.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import app.event.model.EventRecord;

import birthday.alarm.BirthdayAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Birthdays imported from the phone's contacts (ImportTypeActivity, then ImportRepeatActivity). */
@RunWith(RobolectricTestRunner.class)
public class ImportBirthdaysTest {

    /** The phone's contacts: the data table's name and event rows, answered from SQLite. */
    public static class Contacts extends ContentProvider {
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
            return true;
        }
        void person(int id, String name, String birthday) {
            db.execSQL("INSERT INTO data VALUES (?, ?, ?, NULL)",
                    new Object[] {id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name});
            db.execSQL("INSERT INTO data VALUES (?, ?, ?, '3')",
                    new Object[] {id, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, birthday});
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("data", projection, selection, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> names(List<EventRecord> list) {
        List<String> names = new ArrayList<>();
        for (EventRecord e : list) names.add(e.getLocation() + " " + e.getAlertMinutes() + "-" + (e.getAttendance() + 1) + "-" + e.getFlags());
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void contactsBirthdaysAreImportedAndDuplicatesGoToReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        birthday.alarm.BirthdayAlarmManagerTest.forgetInstances();
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.person(1, "Ann的生日", "1990-05-20");
        contacts.person(2, "Bo", "--12-01");
        contacts.person(3, "Cy", "no date");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays();

        ImportTypeActivity type = Robolectric.buildActivity(ImportTypeActivity.class).setup().get();
        ListView options = type.findViewById(2131232160);
        shadowOf(options).performItemClick(0); // the phone's contacts
        waitFor(type::isFinishing);
        assertEquals(List.of("Ann 1990-5-20", "Bo 0-12-1"), names(manager.getBirthdays()));
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(BirthdayActivity.class.getName(), next.getComponent().getClassName());

        // Two contacts of one name: the review screen opens with both, and saving there keeps the new one.
        contacts.person(4, "Bo", "1988/03/07");
        type = Robolectric.buildActivity(ImportTypeActivity.class).setup().get();
        shadowOf((ListView) type.findViewById(2131232160)).performItemClick(0);
        ImportTypeActivity second = type;
        waitFor(second::isFinishing);
        next = shadowOf(type).getNextStartedActivity();
        assertEquals(ImportRepeatActivity.class.getName(), next.getComponent().getClassName());
        ImportRepeatActivity review = Robolectric.buildActivity(ImportRepeatActivity.class, next).setup().get();
        assertEquals(2, ((ListView) review.findViewById(2131232565)).getAdapter().getCount());
        review.findViewById(2131232894).performClick();
        waitFor(review::isFinishing);
        assertEquals(List.of("Ann 1990-5-20", "Bo 0-12-1", "Bo 1988-3-7"), names(manager.getBirthdays()));
    }

    /** The second import type: yearly schedules of the calendar, through the filter screen. */
    @Test
    public void yearlySchedulesAreImportedThroughTheFilterScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        birthday.alarm.BirthdayAlarmManagerTest.forgetInstances();
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays();
        com.sollerix.android.calendar365.calendar.CalendarScheduleStore store =
                new com.sollerix.android.calendar365.calendar.CalendarScheduleStore(app);
        store.createDefaultCalendar();
        for (String[] row : new String[][] {{"Mum的生日", "365"}, {"Dentist", "0"}}) {
            com.sollerix.android.calendar365.calendar.Schedule s = new com.sollerix.android.calendar365.calendar.Schedule();
            s.setCalendarId(store.getPrimaryCalendar().getCalendarId());
            s.setUuid(java.util.UUID.randomUUID().toString());
            s.setTitle(row[0]);
            s.setRepeatType(Integer.parseInt(row[1]));
            s.setStartTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("1960-03-15 10:00"));
            s.setDuration(3600);
            store.addLocalSchedule(s);
        }

        ImportTypeActivity type = Robolectric.buildActivity(ImportTypeActivity.class).setup().get();
        shadowOf((ListView) type.findViewById(2131232160)).performItemClick(1); // the calendar's schedules
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(ImportFilterActivity.class.getName(), next.getComponent().getClassName());
        ImportFilterActivity filter = Robolectric.buildActivity(ImportFilterActivity.class, next).setup().get();
        filter.findViewById(2131231357).performClick(); // yearly repeats and the same-month rule are on
        waitFor(filter::isFinishing);
        assertEquals(List.of("Mum 0-3-15"), names(manager.getBirthdays()));
    }
}
