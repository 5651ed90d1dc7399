package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.Launcher;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.preferences.AlarmPrefs;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** A schedule made with all its fields through the edit screens that the day view's add button opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateScheduleJobTest {
    public static MainTab tab;

    @Rule
    public LoopbackServer server = new LoopbackServer();

    /** Starts the app from the manifest's launcher, accepts the agreement and lets the tabs come up. */
    public static MainTab startApp() {
        return tab = Launcher.start();
    }

    /** Lays the screens out. */
    public static void layout() {
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the screen that the editor asked for, lets {@code use} work it, and hands its result back. */
    @SuppressWarnings("unchecked")
    public static Activity through(Activity from, Consumer<Activity> use) throws Exception {
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(sent.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, sent.intent).setup().get();
        layout();
        use.accept(screen);
        shadowOf(from).receiveResult(sent.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** The editor that the day view's add button opens. */
    public static AllEdit openEditorFromDayView() {
        startApp();
        Fragment personal = tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        personal.getView().findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(tab).getNextStartedActivityForResult();
        AllEdit edit = Robolectric.buildActivity(AllEdit.class, sent.intent).setup().get();
        layout();
        return edit;
    }

    @Test
    public void createWithAllFields() throws Exception {
        AllEdit edit = openEditorFromDayView();
        ((EditText) edit.findViewById(2131232405)).setText("dentist");
        edit.findViewById(2131230963).performClick(); // all day
        edit.findViewById(2131231265).performClick();
        through(edit, a -> { ((EditText) a.findViewById(R.id.schedule_des)).setText("bring the card"); a.findViewById(R.id.save).performClick(); });
        edit.findViewById(2131233203).performClick();
        through(edit, a -> { ((EditText) a.findViewById(R.id.url_editor)).setText("http://dentist.example"); a.findViewById(R.id.url_confirm_button).performClick(); });
        edit.findViewById(2131232584).performClick();
        through(edit, a -> { AdapterView<?> g = a.findViewById(R.id.repeat_grid); g.performItemClick(null, 1, 1); a.findViewById(R.id.repeat_save).performClick(); });
        edit.findViewById(2131230918).performClick();
        through(edit, a -> { AdapterView<?> g = a.findViewById(R.id.gridview); g.performItemClick(null, 2, 2); a.findViewById(R.id.save).performClick(); });
        edit.findViewById(2131231116).performClick();
        through(edit, a -> a.findViewById(R.id.btn_ok).performClick()); // schedule/category.do lists no category here

        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Schedule> found = new CalendarScheduleStore(edit).searchSchedules("dentist");
        assertEquals(1, found.size());
        Schedule s = found.get(0);
        assertTrue(s.isAllDayEvent());
        assertEquals("bring the card", s.getDescription());
        assertEquals("http://dentist.example", s.getUrl());
        assertEquals(1, s.getRepeatType());
        assertEquals(new CalendarScheduleStore(edit).getPrimaryCalendarId(), s.getCalendarId());
        assertEquals(2, new ScheduleUtils().getAlarmsForSchedule(edit, s.getId()).size()); // the all-day default and the one picked
    }

    /** The default alarm is changed from the editor's alarm screen and new schedules get it. */
    @Test
    public void defaultAlarmIsSetFromTheAlarmScreen() throws Exception {
        AllEdit edit = openEditorFromDayView();
        edit.findViewById(2131230918).performClick();
        through(edit, alarms -> {
            alarms.findViewById(R.id.default_alarm_hint).performClick();
            try {
                through(alarms, setup -> {
                    ((AdapterView<?>) setup.findViewById(R.id.gridView)).performItemClick(null, 5, 5);
                    setup.findViewById(R.id.alarm_settings_ok).performClick();
                });
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        int chosen = new AlarmPrefs(edit).getDefaultAdvanceAlarmTime();
        assertTrue(chosen != 10 && chosen > 0); // 10 minutes is the default before any choice
        tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView().findViewById(R.id.add).performClick();
        AllEdit next = Robolectric.buildActivity(AllEdit.class, shadowOf(tab).getNextStartedActivityForResult().intent).setup().get();
        layout();
        ((EditText) next.findViewById(2131232405)).setText("standup");
        next.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Schedule s = new CalendarScheduleStore(next).searchSchedules("standup").get(0);
        assertEquals(chosen, new ScheduleUtils().getAlarmsForSchedule(next, s.getId()).get(0).getBeforeMinutes());
    }

    /** The editor's "more" row opens the more panel. */
    @Test
    public void moreRowOpensMorePanel() {
        AllEdit edit = openEditorFromDayView();
        edit.findViewById(2131232338).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.more_content_layout).getVisibility());
    }

    /** A category that the server lists is chosen on the category screen and saved with the schedule. */
    @Test
    public void categoryIsChosen() throws Exception {
        server.server.putCategory("7", "work", null);
        AllEdit edit = openEditorFromDayView();
        ((EditText) edit.findViewById(2131232405)).setText("dentist");
        edit.findViewById(2131231116).performClick();
        through(edit, a -> {
            RecyclerView rows = a.findViewById(R.id.recyclerView);
            try {
                GroupServerSupport.await(() -> rows.getChildCount() == 1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            rows.getChildAt(0).performClick();
            a.findViewById(R.id.btn_ok).performClick();
        });
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("work", new CalendarScheduleStore(edit).searchSchedules("dentist").get(0).getCategory());
    }

    /** The editor opened for a schedule id that is no longer stored closes instead of crashing. */
    @Test
    public void editingAScheduleNoLongerStoredCloses() {
        startApp();
        Intent intent = new Intent(tab, AllEdit.class).putExtra("type", "schedule").putExtra("id", 9999L);
        AllEdit edit = Robolectric.buildActivity(AllEdit.class, intent).setup().get();
        layout();
        assertTrue(edit.isFinishing());
    }
}
