package com.sollerix.coco.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.LinkListener;
import com.sollerix.coco.MainTab;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Analytics: the app's own event log. A link without a target opens the app and counts event
 * 20013 in stat_preferences; a second one on the same day raises that entry's count.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    @Test
    public void appOpenedByLinkIsCountedPerEventAndDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new CalendarScheduleStore(app).createDefaultCalendar();
        // The count is written by an AsyncTask: run it in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        for (int i = 0; i < 2; i++) {
            LinkListener link = Robolectric.buildActivity(LinkListener.class, new Intent(Intent.ACTION_VIEW)).setup().get();
            assertTrue(link.isFinishing());
            assertEquals(MainTab.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        }

        JSONArray events = new JSONArray(app.getSharedPreferences("stat_preferences", 0).getString("events", "[]"));
        assertEquals(1, events.length());
        JSONObject entry = events.getJSONObject(0);
        assertEquals(20013, entry.getInt("e"));
        assertEquals(2, entry.getInt("n"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), entry.getString("ts"));
    }
}
