package com.sollerix.coco.punchtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.punchtask.alarms.AlarmAlertDialog;
import com.sollerix.coco.punchtask.alarms.AlarmReceiver;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;
import com.sollerix.coco.utils.PasswordEncoder;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Punch tasks: join a task from the More tab, its alarm rings, check in, see the streak and my tasks. */
@RunWith(RobolectricTestRunner.class)
public class PunchTaskJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/api.calendar.example/account/m-register2.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + name + "&password=secret1&email=").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        assertEquals("ok", new AccountManager(app).signUp(app, name, PasswordEncoder.encode("secret1"), false));
    }

    @Test
    public void joinATaskItsAlarmRingsThenCheckInShowsTheStreak() throws Exception {
        loopback.server.putTask("健康", "", "{\"id\":15,\"title\":\"喝水\",\"des\":\"每天一杯\",\"pic\":\"\","
                + "\"url\":\"https://www.tasks-app.example/task/heshui.html?tasks=15\",\"alarm_doc\":\"该喝水了\","
                + "\"alarm\":[{\"day\":[0,1,2,3,4,5,6],\"time\":\"07:40\"}]}");
        signIn("alice");

        // More tab -> tasks; the "all tasks" page lists the server's catalogue.
        Intent tasks = Launcher.moreTabEntry(R.id.n7f0806fd);
        assertEquals(PunchTaskActivity.class.getName(), tasks.getComponent().getClassName());
        // PunchTaskActivity hosts its two pages through LocalActivityManager, whose child launch
        // Robolectric (SDK 35) cannot run (ActivityThread asks the package manager for the SDK
        // sandbox's name); each page is started on its own, as the host starts it.
        AllPunchTaskActivity all = Robolectric.buildActivity(AllPunchTaskActivity.class).setup().get();
        await(() -> !all.categories.isEmpty());
        RecyclerView list = all.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(all).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The detail page's "set alarm" joins the task with the server's alarm days and time.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.n7f080057).performClick();
        Intent alarmIntent = shadowOf(detail).getNextStartedActivity();
        PunchTaskSetAlarmAcitvity setAlarm = Robolectric.buildActivity(PunchTaskSetAlarmAcitvity.class, alarmIntent).setup().get();
        await(() -> setAlarm.taskItem.getId() == 15);
        assertEquals("07:40", ((TextView) setAlarm.findViewById(R.id.n7f0800d3)).getText().toString());
        setAlarm.findViewById(R.id.n7f0808f2).performClick();
        assertEquals(3, shadowOf(setAlarm).getResultCode());
        assertTrue(PunchTaskManager.isTaskActive(app, 15));

        // Its alarm is set; when it goes off, the alert shows the task's reminder text.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent fired = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (AlarmReceiver.class.getName().equals(i.getComponent().getClassName())) fired = i;
        }
        new AlarmReceiver().onReceive(app, fired);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertDialog.class.getName(), alert.getComponent().getClassName());
        AlarmAlertDialog dialog = Robolectric.buildActivity(AlarmAlertDialog.class, alert).setup().get();
        assertEquals("该喝水了", ((TextView) dialog.findViewById(R.id.id_punch_task_content_view)).getText().toString());

        // Back on the detail page: the result screen; check in today, synced to the server.
        shadowOf(detail).receiveResult(alarmIntent, 3, shadowOf(setAlarm).getResultIntent());
        Intent resultIntent = shadowOf(detail).getNextStartedActivity();
        PunchCardResultActivity result = Robolectric.buildActivity(PunchCardResultActivity.class, resultIntent).setup().get();
        assertEquals("0", result.keepDaysView.getText().toString());
        result.findViewById(R.id.iv_punch).performClick();
        assertEquals("1", result.keepDaysView.getText().toString());

        // Opened again after the sync, the screen shows the days kept and the server's average.
        String today = result.todayDateString();
        await(() -> String.valueOf(new PunchTaskPrefs(app).getCheckedDate("15")).equals(today));
        PunchCardResultActivity again = Robolectric.buildActivity(PunchCardResultActivity.class, resultIntent).setup().get();
        await(() -> "1".equals(again.averageView.getText().toString()));
        assertEquals("1", again.keepDaysView.getText().toString());
        assertEquals("1", again.averageView.getText().toString());

        // The host's second page, "my tasks": the joined task with the server's count for today.
        MyPunchTaskActivity mine = Robolectric.buildActivity(MyPunchTaskActivity.class).setup().get();
        await(() -> mine.tasks.size() == 1 && mine.tasks.get(0).getTodayCheckNum() == 1);
        assertEquals(15, mine.tasks.get(0).getId());
    }

    private boolean punchAlarmPending() {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return true;
        }
        return false;
    }

    /** Editing a joined task and switching its alarm off, then saving, cancels the alarm it had. */
    @Test
    public void savingAnEditedTaskWithItsAlarmOffCancelsTheAlarm() {
        TaskItem task = new TaskItem();
        task.setId(15);
        task.setTitle("喝水");
        task.setSyncState("n");
        task.setHourMin("07:40");
        task.setDay(new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6)));
        PunchTaskManager.saveTask(app, task);
        AlarmUtils.enableAlarm(app, AlarmUtils.buildAlarmItem(app, 15));
        assertTrue(punchAlarmPending());

        Intent edit = new Intent(app, PunchTaskSetAlarmAcitvity.class).putExtra("id", 15L).putExtra("add_update_delete", 1);
        ActivityController<PunchTaskSetAlarmAcitvity> screen = Robolectric.buildActivity(PunchTaskSetAlarmAcitvity.class, edit).setup();
        screen.get().findViewById(2131230934).performClick();                    // the alarm switch
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick();  // CustomDialog: 确定
        screen.get().findViewById(R.id.n7f0808f2).performClick();                // save
        screen.destroy();
        assertFalse(PunchTaskManager.getTask(app, 15).isOpenAlarm());
        assertFalse(punchAlarmPending());
    }
}
