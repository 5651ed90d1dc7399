package com.sollerix.coco.mvp.festival.setupfestival;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendar.DateRange;
import com.sollerix.coco.preferences.FestivalPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The festival screen downloads the festival database, a chosen category is saved, and the month view marks its festival. */
@RunWith(RobolectricTestRunner.class)
public class FestivalSetupTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the database and repository are process-wide singletons holding an earlier test's context
        for (String type : new String[]{"com.sollerix.coco.d.a.a.FestivalDatabase", "com.sollerix.coco.manager.FestivalRepository"}) {
            Field field = Class.forName(type).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The festival database as the download serves it: festival.db in a zip, with the given extra statements. */
    private byte[] festivalZip(String... extra) throws Exception {
        File db = File.createTempFile("festival", ".db");
        db.delete();
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        d.execSQL("CREATE TABLE large_categories (_id INTEGER, name TEXT)");
        d.execSQL("CREATE TABLE categories (_id INTEGER, name TEXT, affiliate_large_category_id INTEGER, priority INTEGER)");
        d.execSQL("CREATE TABLE festivals (_id INTEGER, name TEXT, short_name TEXT, calendar_type TEXT, year TEXT,"
                + " month INTEGER, day_of_month TEXT, day_of_week_in_month TEXT, day_of_week TEXT,"
                + " affiliate_category_id INTEGER, priority INTEGER)");
        d.execSQL("INSERT INTO large_categories VALUES (1, 'World')");
        d.execSQL("INSERT INTO categories VALUES (7, 'Drinks', 1, 1), (8, 'Trades', 1, 2)");
        d.execSQL("INSERT INTO festivals (_id, name, calendar_type, month, day_of_month, affiliate_category_id, priority)"
                + " VALUES (1, 'Tea Day', 'S', 10, '24', 7, 1), (2, 'Smith Day', 'S', 10, '12', 8, 1)");
        for (String sql : extra) d.execSQL(sql);
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("festival.db"));
            zip.write(Files.readAllBytes(db.toPath()));
        }
        db.delete();
        return out.toByteArray();
    }

    @Test
    public void screenDownloadsFestivalsAndTheChosenCategoryIsMarked() throws Exception {
        loopback.server.putFile("festival.db.zip", festivalZip());
        SetupFestivalActivity screen = Robolectric.buildActivity(SetupFestivalActivity.class).setup().get();
        await(() -> screen.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 480, 800);
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount()); // the large category, then its two

        View drinks = screen.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("Drinks", ((TextView) drinks.findViewById(R.id.festival_title)).getText().toString());
        drinks.findViewById(R.id.switch_check_iv).performClick();
        assertEquals(Arrays.asList(7), new FestivalPrefs(app).getOpenedCategoryIds());

        // The month view's loader marks the chosen category's festival only.
        Calendar october = Calendar.getInstance();
        october.clear();
        october.set(2026, Calendar.OCTOBER, 15);
        String[] labels = new CalendarDataLoader(app).loadMonthData(new DateRange(october, -30, 1, 0x100)).getDayLabels();
        assertEquals("Tea Day", labels[24]);
        assertNull(labels[12]);
    }

    /** A download started from the reload link lists each row once, not after the rows already there. */
    @Test
    public void reloadListsEachRowOnce() throws Exception {
        loopback.server.putFile("festival.db.zip", festivalZip());
        SetupFestivalActivity screen = Robolectric.buildActivity(SetupFestivalActivity.class).setup().get();
        await(() -> screen.recyclerView.getVisibility() == View.VISIBLE);
        screen.recyclerView.setVisibility(View.GONE); // the empty view with its reload link, as a failed download leaves it
        screen.reloadLink.performClick();
        await(() -> screen.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
    }

    /** A weekday festival in the month's first seven days is marked though its weekday comes before the 1st's (Mend FestivalRepository.java). */
    @Test
    public void firstSundayOfTheMonthIsMarked() throws Exception {
        // May 2026 starts on a Friday, so its first Sunday is the 3rd.
        loopback.server.putFile("festival.db.zip", festivalZip("INSERT INTO festivals (_id, name, calendar_type, month,"
                + " day_of_week_in_month, day_of_week, affiliate_category_id, priority) VALUES (3, 'Kite Day', 'S', 5, '1', '0', 7, 1)"));
        SetupFestivalActivity screen = Robolectric.buildActivity(SetupFestivalActivity.class).setup().get();
        await(() -> screen.recyclerView.getVisibility() == View.VISIBLE);
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 480, 800);
        screen.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.switch_check_iv).performClick();

        Calendar may = Calendar.getInstance();
        may.clear();
        may.set(2026, Calendar.MAY, 15);
        String[] labels = new CalendarDataLoader(app).loadMonthData(new DateRange(may, -30, 1, 0x100)).getDayLabels();
        assertEquals("Kite Day", labels[3]);
    }
}
