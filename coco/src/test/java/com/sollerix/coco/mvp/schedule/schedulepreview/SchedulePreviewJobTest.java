package com.sollerix.coco.mvp.schedule.schedulepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.fragment.SearchScheduleFragment;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;
import com.sollerix.coco.schedule.CreateScheduleJobTest;
import com.sollerix.coco.share.ShareActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A schedule of the day view is previewed, edited and deleted from its preview, and shared from it. */
@RunWith(RobolectricTestRunner.class)
public class SchedulePreviewJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the day view's row of {@code title} and brings up the screen it starts. */
    static SchedulePreviewActivity openPreview(String title) {
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        Fragment day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        View row = withText(day.getView(), title);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        SchedulePreviewActivity preview = Robolectric.buildActivity(SchedulePreviewActivity.class, sent).setup().get();
        CreateScheduleJobTest.layout();
        return preview;
    }

    static AllEdit edit(Activity from) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        AllEdit edit = Robolectric.buildActivity(AllEdit.class, sent).setup().get();
        CreateScheduleJobTest.layout();
        return edit;
    }

    @Test
    public void previewEditThenDelete() {
        long id = DayViewJobTest.saveToday("dentist", 10);
        SchedulePreviewActivity preview = openPreview("dentist");
        assertEquals("dentist", ((TextView) preview.findViewById(R.id.title_edittext)).getText().toString());

        preview.findViewById(R.id.title_edit).performClick();
        AllEdit edit = edit(preview);
        EditText title = edit.findViewById(2131232405);
        title.setText(" ");
        edit.findViewById(R.id.rightButton).performClick();
        assertEquals(edit.getString(2131558773), ShadowToast.getTextOfLatestToast()); // an empty title is refused
        title.setText("dentist 11:00");
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarScheduleStore store = new CalendarScheduleStore(preview);
        assertEquals("dentist 11:00", store.getSchedule(id).getTitle());

        preview.findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(store.getSchedule(id));
    }

    /** A schedule made in the editor reaches the server, comes to a new device and is deleted there from its preview. */
    @Test
    public void editorsScheduleReachesANewDeviceAndIsDeletedFromItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "erin");
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false)); // the first, slow sync sets the anchor
        AllEdit edit = CreateScheduleJobTest.openEditorFromDayView();
        ((EditText) edit.findViewById(2131232405)).setText("dentist");
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));

        // A new device: an emptied store and no sync anchor.
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        store.deleteScheduleAndAlarms(store.searchSchedules("dentist").get(0).getId());
        app.getSharedPreferences("syncPref", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));
        long id = store.searchSchedules("dentist").get(0).getId();

        // Found by the search page (the editor's start is tomorrow after 23:00, off the day view).
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchScheduleFragment page = new SearchScheduleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int[] found = { -1 };
        page.search("dentist", count -> found[0] = count);
        GroupServerSupport.await(() -> found[0] >= 0);
        ((ListView) host.findViewById(R.id.search_schdeule_listview)).performItemClick(null, 0, 0);
        SchedulePreviewActivity preview = Robolectric.buildActivity(SchedulePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(store.getSchedule(id));
    }

    /** The preview's invite screen shares the synced schedule: the server's link, title and time reach the share screen, whose WeChat stand-in is not installed. */
    @Test
    public void syncedScheduleSharedFromItsPreviewReachesWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "sue");
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        Schedule schedule = new Schedule();
        schedule.setCalendarId(store.getPrimaryCalendarId());
        schedule.setTitle("dentist");
        schedule.setTimezone(TimeZone.getDefault().getID());
        schedule.setStartTime(new Date(System.currentTimeMillis() / 60000L * 60000L));
        schedule.setDuration(3600);
        schedule.setUuid("share-1");
        schedule.setSyncState("n");
        store.insertSchedule(schedule);
        // The first sync is a slow sync that sets the anchor; the second sends the new schedule.
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));

        SchedulePreviewActivity preview = openPreview("dentist");
        preview.findViewById(R.id.shield).findViewById(R.id.mytext).performClick();    // 添加参与者
        Activity invite = Robolectric.buildActivity(PersonalAddParticipateActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        invite.findViewById(R.id.layout_share).performClick();
        GroupServerSupport.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals("dentist", share.getStringExtra("title"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(schedule.getStartTime()), share.getStringExtra("content"));
        assertTrue(share.getStringExtra("link").endsWith("/schedule?scheduleUuid=share-1&cid=" + schedule.getCalendarId() + "&action=join"));
        Activity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(app.getString(R.string.no_weixin_client_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
