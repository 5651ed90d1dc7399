package com.sollerix.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.Launcher;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.PasswordEncoder;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Export: from the More tab, check an e-mail address, export a date range that holds two synced schedules, see the record. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {
    private final File data = new File(System.getProperty("java.io.tmpdir"), "coco-server-" + System.nanoTime() + ".json");
    @Rule public final LoopbackServer loopback = new LoopbackServer(data);
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private static Intent await(android.app.Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exportOfARangeGoesToTheCheckedAddressAndLeavesARecord() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/api.calendar.example/account/m-register2.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=carol&password=secret1&email=".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        assertEquals("ok", new AccountManager(app).signUp(app, "carol", PasswordEncoder.encode("secret1"), false));
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        if (store.getPrimaryCalendar() == null) store.createDefaultCalendar();
        for (int days : new int[]{1, 30}) {    // in the default range, the year up to today
            Schedule schedule = new Schedule();
            schedule.setCalendarId(store.getPrimaryCalendarId());
            schedule.setTitle("Dentist");
            schedule.setStartTime(new Date(System.currentTimeMillis() - days * 86400000L));
            schedule.setDuration(3600);
            schedule.setUuid("export-" + days);
            schedule.setSyncState("n");
            store.insertSchedule(schedule);
        }
        // The first sync is a slow sync that sets the anchor; the second sends the new schedules.
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));

        // More tab -> export: the server knows no checked address yet, so the address screen opens.
        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).<ViewGroup>findViewById(R.id.n7f080271).getChildAt(0).performClick();
        Intent validate = await(tab);
        assertEquals(ValidateEmailActivity.class.getName(), validate.getComponent().getClassName());

        // The address is sent, then "next" asks whether it is verified and goes on to the range.
        ValidateEmailActivity mail = Robolectric.buildActivity(ValidateEmailActivity.class, validate).setup().get();
        mail.emailInput.setText("carol@mail.example");
        mail.sendButton.performClick();
        await(() -> !mail.emailInput.isEnabled());
        mail.sendButton.performClick();
        Intent choose = await(mail);
        assertEquals(ChooseTimeExportActivity.class.getName(), choose.getComponent().getClassName());

        ChooseTimeExportActivity range = Robolectric.buildActivity(ChooseTimeExportActivity.class, choose).setup().get();
        range.findViewById(R.id.exportButton).performClick();
        await(() -> range.returnToMain);
        assertEquals("导出成功", range.headerButton.getText().toString());
        assertEquals(View.GONE, range.pickerLayout.getVisibility());
        JSONObject stored = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, stored.getJSONArray("exports").getJSONObject(0).getInt("count"));

        // The record list shows the export the server recorded.
        range.recordButton.performClick();
        mail.findViewById(R.id.rightButton).performClick();
        ExportRecordActivity records = Robolectric.buildActivity(ExportRecordActivity.class, shadowOf(mail).getNextStartedActivity()).setup().get();
        await(() -> records.listView.getAdapter() != null);
        assertEquals(1, records.records.size());
        assertEquals(range.startDate, records.records.get(0).getStartTime());
        assertEquals(range.endDate, records.records.get(0).getEndTime());
    }

    @Test
    public void theAddressScreenDestroyedWithoutFinishLeavesNoOverlay() {
        ActivityController<ValidateEmailActivity> c = Robolectric.buildActivity(ValidateEmailActivity.class).setup();
        ShadowWindowManagerImpl wm = Shadow.extract(c.get().getWindowManager());
        c.destroy();    // as on a rotation
        assertTrue(wm.getViews().isEmpty());
    }
}
