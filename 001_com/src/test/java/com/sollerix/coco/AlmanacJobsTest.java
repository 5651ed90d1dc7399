package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.coco.receiver.ActionReceiver;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11 job 6: the almanac's yi and ji of a day, the auspicious-day query and the daily almanac alert. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacJobsTest {
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private String keyword;

    private static int day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Before
    public void almanacDatabase() {
        // A zone where it is now noon, so the alert's "not before 08:00" holds whenever the test runs.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        app = RuntimeEnvironment.getApplication();
        keyword = app.getResources().getStringArray(R.array.almanac_picker_options)[2].split(":")[0];
        app.getDatabasePath("Huangli").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Huangli"), null);
        db.execSQL("CREATE TABLE huangli (day INTEGER, xishen TEXT, yi TEXT, ji TEXT, caishen TEXT, chongsha TEXT,"
                + " fushen TEXT, pengzubaiji TEXT, shiershen TEXT, taishen TEXT, riwuxing TEXT, xingxiu TEXT,"
                + " yangguishen TEXT, yinguishen TEXT, cai TEXT, xi TEXT, jishi TEXT)");
        Object[][] rows = {{day(0), "祭祀 出行", "动土"}, {day(3), "祭祀 " + keyword, "安葬"},
                {day(5), "出行", keyword}, {day(40), keyword, "动土"}};
        for (Object[] row : rows) {
            // cai and xi: a direction digit per shichen; jishi: one bit per lucky shichen
            db.execSQL("INSERT INTO huangli (day, yi, ji, xishen, cai, xi, jishi)"
                    + " VALUES (?, ?, ?, '东南', '123456781234', '876543218765', '5')", row);
        }
        db.close();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void queryFindsTheAuspiciousDayAndItsPageShowsYiAndJi() {
        HuangliJiRiQuery query = Robolectric.buildActivity(HuangliJiRiQuery.class).setup().get();
        ListView results = query.resultList;
        assertEquals(1, results.getAdapter().getCount()); // the next 30 days, yi holding the keyword
        shadowOf(results).performItemClick(0);
        Intent page = shadowOf(query).getNextStartedActivity();

        HuangLiDetail detail = Robolectric.buildActivity(HuangLiDetail.class, page).setup().get();
        assertEquals(("祭祀 " + keyword).replace(" ", "   "), ((TextView) detail.findViewById(2131233376)).getText().toString());
        assertEquals("安葬", ((TextView) detail.findViewById(2131231665)).getText().toString());
    }

    @Test
    public void dailyAlertShowsTodaysAlmanacOnceADay() {
        ActionReceiver receiver = new ActionReceiver();
        receiver.onReceive(app, new Intent(app, ActionReceiver.class));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(HuangliAlert.class.getName(), alert.getComponent().getClassName());
        receiver.onReceive(app, new Intent(app, ActionReceiver.class));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(HuangliAlert.class, alert).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("祭祀 出行", ((TextView) dialog.findViewById(R.id.a7f06016f)).getText().toString());
        assertEquals("动土", ((TextView) dialog.findViewById(R.id.a7f060171)).getText().toString());
    }
}
