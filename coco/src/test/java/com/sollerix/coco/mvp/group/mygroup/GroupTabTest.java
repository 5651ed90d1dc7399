package com.sollerix.coco.mvp.group.mygroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.createGroup;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.awaitGroupSync;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.resetGroupSync;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.Launcher;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group tab and group sync against the loopback server: the tab lists the user's groups; sync brings a subscribed group's schedules in and drops a group the server no longer gives. */
@RunWith(RobolectricTestRunner.class)
public class GroupTabTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetGroupSync();
    }

    /** Uploads a schedule into the group calendar through the schedule screen's save task. */
    private String addSchedule(long cid, String title, long start) throws Exception {
        Schedule schedule = new Schedule();
        schedule.setCalendarId(cid);
        schedule.setTitle(title);
        schedule.setTimezone(TimeZone.getDefault().getID());
        schedule.setStartTime(new Date(start));
        schedule.setDuration(3600);
        String[] reply = new String[1];
        new SaveScheduleTask(app, schedule, "15", null, result -> reply[0] = result).execute(new String[0]);
        await(() -> reply[0] != null);
        return new JSONObject(reply[0]).getString("uuid");
    }

    @Test
    public void groupTabListsTheUsersGroupsAndOpensOneOnItsSchedules() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        addSchedule(cid, "Rehearsal", noon.getTimeInMillis());
        MainTab tab = Launcher.start();

        tab.findViewById(R.id.bar_group).performClick();
        tab.getSupportFragmentManager().executePendingTransactions();
        MyGroupFragment groups = (MyGroupFragment) tab.getSupportFragmentManager().findFragmentByTag("android:switcher:1");
        assertTrue(groups.isVisible());
        int[] found = {-1};
        await(() -> {
            for (int i = 0; i < groups.adapter.getItemCount(); i++)
                if (groups.adapter.getItem(i) instanceof MyGroupCalendarItem
                        && "Choir".equals(((MyGroupCalendarItem) groups.adapter.getItem(i)).getTitle())) found[0] = i;
            return found[0] >= 0;
        });
        int row = found[0];
        assertTrue(row >= 0);

        // A row opens the group's calendar screen.
        shadowOf(tab).clearNextStartedActivities();
        groups.adapter.itemClickListener.onItemClick(row);
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(GroupCalendarActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(cid, open.getLongExtra("id", 0));
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!screen.isFinishing());

        // Its month tab lists today's schedules under the month grid.
        ((RadioButton) screen.findViewById(R.id.pending)).setChecked(true);
        await(() -> screen.findViewById(R.id.calendar_list) != null
                && ((ListView) screen.findViewById(R.id.calendar_list)).getAdapter().getCount() > 0);
        ListView today = screen.findViewById(R.id.calendar_list);
        assertEquals(1, today.getAdapter().getCount());
        assertEquals("Rehearsal", ((InfoItem) today.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void subscribedGroupsSchedulesSyncIntoTheStore() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        String uuid = addSchedule(cid, "Rehearsal", 1798104600000L);
        GroupCalendarSyncer store = new GroupCalendarSyncer(app);
        store.deleteSchedule(uuid);

        SubscribeManager.getInstance().subscribe(app, String.valueOf(cid), "Choir", "#35ADEC");
        awaitGroupSync();
        Schedule synced = store.getScheduleByUuid(uuid);
        assertEquals("Rehearsal", synced.getTitle());
        assertEquals("Choir", synced.getExtend().getsCalName());
        assertTrue(GroupSyncPrefs.getInstance(app).isSubscribed(cid));
        assertTrue(GroupSyncPrefs.getInstance(app).getTimestamp(String.valueOf(cid)) > 0);
    }

    @Test
    public void groupTheServerNoLongerGivesIsUnsubscribedAndItsSchedulesRemoved() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        String uuid = addSchedule(cid, "Rehearsal", 1798104600000L);
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(app);
        SubscribeManager.getInstance().subscribe(app, String.valueOf(cid), "Choir", "#35ADEC");
        awaitGroupSync();
        assertTrue(prefs.isSubscribed(cid));

        // The owner dismisses the group (the detail screen's request); the next sync answers access 0 for it.
        NetUtils.httpPost(app, "https://api.calendar.example/calendar/dismissGroupCalendar.do",
                Arrays.asList(new NameValuePair("calendarID", String.valueOf(cid))));
        SubscribeManager.getInstance().startSync(app);
        GroupCalendarSyncer store = new GroupCalendarSyncer(app);
        awaitGroupSync();
        assertFalse(prefs.isSubscribed(cid));
        assertNull(store.getScheduleByUuid(uuid));
    }
}
