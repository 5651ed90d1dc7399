package com.sollerix.calslq.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.calslq.activity.SLQSearchActivity;
import com.sollerix.calslq.b.CycleSettings;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Period data sync: the settings screen fetches the coming period days from the server; a connectivity change pushes the unsynced settings. */
@RunWith(RobolectricTestRunner.class)
public class PeriodSyncTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsFetchComingDaysAndConnectivityPushesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SLQSearchActivity search = Robolectric.buildActivity(SLQSearchActivity.class).setup().get();
        search.findViewById(R.id.add_user).performClick(); // as the screen starts: period today, 28-day cycle, 5 days
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        await(() -> !store.getSchedulesByCalendar(-3L).isEmpty());

        // The server's coming days: the next period on day 29 (5 days long), this cycle's ovulation on day 15.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder got = new StringBuilder();
        for (Schedule s : store.getSchedulesByCalendar(-3L)) {
            got.append(s.getTitle()).append(' ').append(day.format(s.getStartTime())).append(' ').append(s.getDuration()).append(';');
        }
        Calendar next = Calendar.getInstance(), ovulation = Calendar.getInstance();
        next.add(Calendar.DATE, 28);
        ovulation.add(Calendar.DATE, 14);
        assertTrue(got.toString(), got.toString().contains("月经期 " + day.format(next.getTime()) + " " + 5 * 86400 + ";"));
        assertTrue(got.toString(), got.toString().contains("排卵日 " + day.format(ovulation.getTime()) + " 86400;"));

        SharedPreferences settings = app.getSharedPreferences(CycleSettings.PREFS_NAME, 0);
        assertEquals(0, settings.getInt(CycleSettings.SYNC_STATE_KEY, 0));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> settings.getInt(CycleSettings.SYNC_STATE_KEY, 0) == 1);
        assertEquals(1, settings.getInt(CycleSettings.SYNC_STATE_KEY, 0));
    }
}
