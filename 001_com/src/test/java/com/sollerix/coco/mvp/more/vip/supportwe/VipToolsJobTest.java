package com.sollerix.coco.mvp.more.vip.supportwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.SyncLock;
import app.sync.adapter2.LocalDataCleaner;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics.PreviewDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeletedScheduleNoteActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintSettingActivity;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.utils.PasswordEncoder;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** J21: a member's data report, fingerprint lock and trash of deleted schedules, opened from the VIP page's function grid. */
@RunWith(RobolectricTestRunner.class)
public class VipToolsJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;
    private SupportWeActivity vipPage;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A member (made so by the test, on the server) signs in; the sign-in reads the membership back. */
    @Before
    public void signInAMember() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/api.calendar.example/account/m-register2.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=vera&password=secret1&email=vera@mail.example".getBytes(StandardCharsets.UTF_8));
        }
        long userId = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getLong("userid");
        loopback.server.setMember(userId, "2999-12-31");
        assertEquals("ok", new AccountManager(app).signUp(app, "vera", PasswordEncoder.encode("secret1"), false));
        vipPage = Robolectric.buildActivity(SupportWeActivity.class).setup().get();
    }

    /** Taps one entry of the VIP page's function grid; returns the page it opens. */
    private Intent openFunction(int index) throws InterruptedException {
        SupportWeVipFragment page = (SupportWeVipFragment) vipPage.getSupportFragmentManager().getFragments().get(0);
        new ProtectToolsClickListener(page).onFunctionClick(index);
        await(() -> shadowOf(vipPage).peekNextStartedActivity() != null);
        return shadowOf(vipPage).getNextStartedActivity();
    }

    @Test
    public void reportFrequencySetFromThePreviewIsKeptOnTheServer() throws Exception {
        Intent previewIntent = openFunction(3);    // 日程周报/月报: the e-mail is verified, so the preview
        assertEquals(PreviewDataStatisticsActivity.class.getName(), previewIntent.getComponent().getClassName());
        PreviewDataStatisticsActivity preview = Robolectric.buildActivity(PreviewDataStatisticsActivity.class, previewIntent).setup().get();
        TextView frequency = preview.findViewById(R.id.preview_frequency_desc);
        await(() -> "不发送".equals(frequency.getText().toString()));

        preview.findViewById(R.id.preview_setup_btn).performClick();
        Intent setupIntent = shadowOf(preview).getNextStartedActivity();
        SetupDataStatisticsActivity setup = Robolectric.buildActivity(SetupDataStatisticsActivity.class, setupIntent).setup().get();
        assertEquals("邮箱:  vera@mail.example", ((TextView) setup.findViewById(R.id.tv_email)).getText().toString());
        setup.findViewById(R.id.row_weekly).performClick();
        CheckBox weekly = setup.findViewById(R.id.row_weekly).findViewById(R.id.item_checkbox);
        await(weekly::isChecked);
        assertFalse(((CheckBox) setup.findViewById(R.id.row_no_send).findViewById(R.id.item_checkbox)).isChecked());

        PreviewDataStatisticsActivity again = Robolectric.buildActivity(PreviewDataStatisticsActivity.class, previewIntent).setup().get();
        TextView stored = again.findViewById(R.id.preview_frequency_desc);
        await(() -> stored.getText().toString().startsWith("每周"));
        assertEquals("每周(每周一发送上周的数据)", stored.getText().toString());
    }

    @Test
    public void fingerprintLockIsTurnedOnAfterARecognisedFinger() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        Intent toolsIntent = openFunction(0);    // 安全保护工具
        ProtectToolsActivity tools = Robolectric.buildActivity(ProtectToolsActivity.class, toolsIntent).setup().get();
        tools.findViewById(R.id.layout_lock_fingerprint).performClick();
        Intent settingIntent = shadowOf(tools).getNextStartedActivity();
        assertEquals(FingerprintSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        FingerprintSettingActivity setting = Robolectric.buildActivity(FingerprintSettingActivity.class, settingIntent).setup().get();
        CheckBox lock = setting.findViewById(R.id.sw);
        lock.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(2131231091).performClick();    // the hint's "知道了"

        Intent checkIntent = shadowOf(setting).getNextStartedActivity();
        FingerprintActivity check = Robolectric.buildActivity(FingerprintActivity.class, checkIntent).setup().get();
        sensor.authenticationSucceeds();
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        shadowOf(setting).receiveResult(checkIntent, Activity.RESULT_OK, null);
        assertTrue(new ProtectToolsPrefs(app).isFingerprintCode());
        assertTrue(lock.isChecked());
    }

    @Test
    public void scheduleDeletedAndSyncedIsRestoredFromTheTrash() throws Exception {
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        if (store.getPrimaryCalendar() == null) store.createDefaultCalendar();
        Schedule schedule = new Schedule();
        schedule.setCalendarId(store.getPrimaryCalendarId());
        schedule.setTitle("Dentist");
        schedule.setTimezone("UTC");
        schedule.setStartTime(new Date(1798104600000L));    // 2026-12-24 09:30 UTC
        schedule.setDuration(3600);
        schedule.setUuid("5c1d0e1e-trash");
        schedule.setSyncState("n");
        store.insertSchedule(schedule);
        // The first sync is a slow sync that sets the anchor; the second sends the new schedule.
        assertTrue(new LocalDataCleaner(app).requestSync2(true, false, false, false));
        assertTrue(new LocalDataCleaner(app).requestSync2(true, false, false, false));
        store.markScheduleDeleted(store.getScheduleByUuid("5c1d0e1e-trash").getId());
        assertTrue(new LocalDataCleaner(app).requestSync2(true, false, false, false));
        assertNull(store.getScheduleByUuid("5c1d0e1e-trash"));

        Intent trashIntent = openFunction(1);    // 垃圾桶
        DeletedScheduleNoteActivity trash = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, trashIntent).setup().get();
        RecyclerView schedules = trash.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        await(() -> schedules.getAdapter().getItemCount() == 1 && schedules.getChildCount() == 1);
        View row = schedules.getChildAt(0);
        assertEquals("Dentist", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-24 09:30", ((TextView) row.findViewById(R.id.time)).getText().toString());

        row.findViewById(R.id.item_container).performClick();
        await(() -> schedules.getAdapter().getItemCount() == 0);
        await(() -> !SyncLock.getInstance().isLocked());    // the restore starts a sync of its own
        new LocalDataCleaner(app).requestSync2(true, false, false, false);
        assertEquals("Dentist", store.getScheduleByUuid("5c1d0e1e-trash").getTitle());
    }
}
