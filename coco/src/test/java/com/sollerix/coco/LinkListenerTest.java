package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.preferences.ScheduleTokenPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Links that add a schedule: the accepted link's values are stored as the link carries them. */
@RunWith(RobolectricTestRunner.class)
public class LinkListenerTest {
    @Test
    public void acceptedScheduleKeepsPercentAndPlusSigns() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        store.createDefaultCalendar();
        ActivityController<LinkListener> controller = Robolectric.buildActivity(LinkListener.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("coco://link/schedule?action=create2&srcName=Shop%2B&time=2026-05-01%2010:00&title=50%25%20off&desc=1%2B1"))).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(controller.get().isFinishing());
        Schedule schedule = store.getSchedule(new ScheduleTokenPrefs(app).getScheduleId());
        assertEquals("50% off", schedule.getTitle());
        assertEquals("1+1", schedule.getDescription());
        assertEquals("Shop+", new ScheduleTokenPrefs(app).getSourceName());
        controller.destroy();
    }
}
