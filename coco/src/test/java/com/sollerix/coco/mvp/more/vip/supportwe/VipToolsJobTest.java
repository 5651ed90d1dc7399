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
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.sync.SyncLock;
import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics.PreviewDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeleteScheduleNoteFragment;
import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeletedScheduleNoteActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintSettingActivity;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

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
import org.robolectric.shadows.ShadowToast;

/** A member's data report, fingerprint lock and trash of deleted schedules, opened from the VIP page's function grid. */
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

    private void sync(boolean calendar, boolean note) {
        assertTrue(new SyncRequester(app).requestSyncAndWait(calendar, note, false, false));
    }

    /** Schedules "trash-0".. stored and synced, then deleted and the deletion synced: the server keeps them in the trash. */
    private CalendarScheduleStore deletedOnTheServer(String... titles) {
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        if (store.getPrimaryCalendar() == null) store.createDefaultCalendar();
        for (int i = 0; i < titles.length; i++) {
            Schedule schedule = new Schedule();
            schedule.setCalendarId(store.getPrimaryCalendarId());
            schedule.setTitle(titles[i]);
            schedule.setTimezone("UTC");
            schedule.setStartTime(new Date(1798104600000L + i * 60000L));    // 2026-12-24 09:30 UTC, a minute apart
            schedule.setDuration(3600);
            schedule.setUuid("trash-" + i);
            schedule.setSyncState("n");
            store.insertSchedule(schedule);
        }
        // The first sync is a slow sync that sets the anchor; the second sends the new schedules.
        sync(true, false);
        sync(true, false);
        for (int i = 0; i < titles.length; i++) store.markScheduleDeleted(store.getScheduleByUuid("trash-" + i).getId());
        sync(true, false);
        return store;
    }

    /** The trash page's list of one tab (0 schedules, 1 to-dos). */
    private static RecyclerView trashList(DeletedScheduleNoteActivity trash, int tab) {
        return trash.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void scheduleDeletedAndSyncedIsRestoredFromTheTrash() throws Exception {
        CalendarScheduleStore store = deletedOnTheServer("Dentist");
        assertNull(store.getScheduleByUuid("trash-0"));

        Intent trashIntent = openFunction(1);    // 垃圾桶
        DeletedScheduleNoteActivity trash = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, trashIntent).setup().get();
        RecyclerView schedules = trashList(trash, 0);
        await(() -> schedules.getAdapter().getItemCount() == 1 && schedules.getChildCount() == 1);
        View row = schedules.getChildAt(0);
        assertEquals("Dentist", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-24 09:30", ((TextView) row.findViewById(R.id.time)).getText().toString());

        row.findViewById(R.id.item_container).performClick();
        await(() -> schedules.getAdapter().getItemCount() == 0);
        await(() -> !SyncLock.getInstance().isLocked());    // the restore starts a sync of its own
        new SyncRequester(app).requestSyncAndWait(true, false, false, false);
        assertEquals("Dentist", store.getScheduleByUuid("trash-0").getTitle());
    }

    @Test
    public void toDoDeletedAndSyncedIsRestoredFromTheToDoTab() throws Exception {
        NoteDao notes = new NoteDao(app);
        Note note = new Note();
        note.setTitle("Buy milk");
        note.setModified(new Date());
        note.setUuid("note-trash");
        note.setSyncState("n");
        note.setOwnerId(new AccountManager(app).getAccount().getUserId());
        long id = notes.insert(note);
        sync(false, true);
        sync(false, true);
        notes.markDeleted(id);
        sync(false, true);
        assertNull(notes.getNoteByUuid("note-trash"));

        DeletedScheduleNoteActivity trash = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, openFunction(1)).setup().get();
        ((TabHost) trash.findViewById(android.R.id.tabhost)).setCurrentTab(1);    // 待办 (Robolectric's TabHost draws no tab views to tap)
        assertEquals(1, ((ViewPager) trash.findViewById(R.id.mViewPage)).getCurrentItem());
        RecyclerView todos = trashList(trash, 1);
        await(() -> todos.getAdapter().getItemCount() == 1 && todos.getChildCount() == 1);
        assertEquals("Buy milk", ((TextView) todos.getChildAt(0).findViewById(R.id.title)).getText().toString());
        todos.getChildAt(0).findViewById(R.id.item_container).performClick();
        await(() -> todos.getAdapter().getItemCount() == 0);
        await(() -> !SyncLock.getInstance().isLocked());
        new SyncRequester(app).requestSyncAndWait(false, true, false, false);
        assertEquals("Buy milk", notes.getNoteByUuid("note-trash").getTitle());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheServerHasNoMore() throws Exception {
        String[] titles = new String[21];    // the server sends 20 a page
        for (int i = 0; i < titles.length; i++) titles[i] = "Visit " + i;
        deletedOnTheServer(titles);

        DeletedScheduleNoteActivity trash = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, openFunction(1)).setup().get();
        RecyclerView schedules = trashList(trash, 0);
        await(() -> schedules.getAdapter().getItemCount() == 20);
        DeleteScheduleNoteFragment page = (DeleteScheduleNoteFragment) trash.getSupportFragmentManager().getFragments().get(0);
        page.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        await(() -> schedules.getAdapter().getItemCount() == 21);
        page.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        await(() -> "没有更多被删除的日程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多被删除的日程", ShadowToast.getTextOfLatestToast());
        assertEquals(21, schedules.getAdapter().getItemCount());
    }

    @Test
    public void clearingEmptiesTheTrashOnTheServer() throws Exception {
        deletedOnTheServer("Dentist");
        Intent trashIntent = openFunction(1);
        DeletedScheduleNoteActivity trash = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, trashIntent).setup().get();
        RecyclerView schedules = trashList(trash, 0);
        await(() -> schedules.getAdapter().getItemCount() == 1);

        trash.findViewById(R.id.titlebar_cdv).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick();    // CustomDialog: 确定删除
        await(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, schedules.getAdapter().getItemCount());

        DeletedScheduleNoteActivity again = Robolectric.buildActivity(DeletedScheduleNoteActivity.class, trashIntent).setup().get();
        TextView empty = trash.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_text);
        TextView emptyAgain = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_text);
        await(() -> "没有被删除的日程".equals(emptyAgain.getText().toString()));
        assertEquals("没有被删除的日程", empty.getText().toString());
        assertEquals(0, trashList(again, 0).getAdapter().getItemCount());
    }
}
