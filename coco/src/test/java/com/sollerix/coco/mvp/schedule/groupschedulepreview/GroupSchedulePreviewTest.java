package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.createGroup;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.task.SaveScheduleTask;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group schedules: a schedule added to a group calendar opens in the group preview from the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupSchedulePreviewTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void addedGroupScheduleOpensInThePreview() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        Schedule schedule = new Schedule();
        schedule.setCalendarId(cid);
        schedule.setTitle("Rehearsal");
        schedule.setTimezone("UTC");
        schedule.setStartTime(new Date(1798104600000L));
        schedule.setDuration(3600);
        String[] reply = new String[1];
        new SaveScheduleTask(app, schedule, "15", null, result -> reply[0] = result).execute(new String[0]);
        await(() -> reply[0] != null);
        String uuid = new JSONObject(reply[0]).getString("uuid");

        Intent intent = new Intent(app, GroupSchedulePreviewActivity.class).putExtra("id", cid).putExtra("uuid", uuid);
        GroupSchedulePreviewActivity screen = Robolectric.buildActivity(GroupSchedulePreviewActivity.class, intent).setup().get();
        await(() -> screen.presenter.schedule != null);
        assertEquals("Rehearsal", screen.presenter.schedule.getTitle());
        assertEquals(cid, screen.presenter.schedule.getCalendarId());
    }
}
