package com.sollerix.coco.mvp.personal.personalcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.model.EventRecord;


import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.mvp.personal.pendinglist.Pending;
import com.sollerix.coco.mvp.personal.pendinglist.PendingContract;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.nd.MonthView;
import com.sollerix.coco.nd.WeekView;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.manager.StartUpManager;
import com.sollerix.coco.preferences.FestivalPrefs;
import com.sollerix.coco.preferences.PendingPrefs;
import com.sollerix.coco.schedule.CreateScheduleJobTest;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.dialog.picker.WheelView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Enterprise;

/**
 * The day view lists the day's schedules, birthdays and festivals with the lunar date; its cards also
 * show an enterprise user's pending list and the boot info's hot spots, and a schedule's preview adds
 * participants.
 */
@RunWith(RobolectricTestRunner.class)
public class DayViewJobTest {
    /** The start asks the app's servers (daily talk, tips); the loopback server keeps those requests on the machine. Its boot info holds one hot spot. */
    @Rule public final LoopbackServer loopback = new LoopbackServer(storeWithHotSpot());

    private static File storeWithHotSpot() {
        try {
            File data = File.createTempFile("coco-server", ".json");
            Files.write(data.toPath(), ("{\"bootInfo\":{\"hotevent\":{\"data\":[{\"id\":3,\"category\":1,\"starttime\":20000101,"
                    + "\"endtime\":20991231,\"bar_title\":\"小贴士\",\"title\":\"flu season\",\"linkurl\":\"https://tips.example/flu\"}]}}}")
                    .getBytes(StandardCharsets.UTF_8));
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static long saveToday(String title, int hour) {
        return save(title, 0, hour);
    }

    /** Stores a one-hour schedule in the primary calendar, the given days from today at the given hour. */
    public static long save(String title, int daysFromToday, int hour) {
        CalendarScheduleStore store = new CalendarScheduleStore(RuntimeEnvironment.getApplication());
        store.createDefaultCalendar();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, daysFromToday);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setStartTime(at.getTime());
        s.setDuration(3600);
        s.setUuid(UUID.randomUUID().toString());
        return store.insertScheduleAndNotify(s);
    }

    public static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The birthday manager and dao keep the context of their first caller, and birthdays outlive a test: each test starts and leaves without them. */
    @After
    public void forgetBirthdays() throws Exception {
        new BirthdayDao(RuntimeEnvironment.getApplication()).deleteAll();
        birthday.alarm.BirthdayAlarmManagerTest.forgetInstances();
        new AccountManager(RuntimeEnvironment.getApplication()).getAccount().setLandray(null); // the enterprise mark is kept process-wide
    }

    /** Leaves 张三's 36th birthday, on today's date, as the only birthday stored. */
    public void storeTodaysBirthday() throws Exception {
        forgetBirthdays();
        Calendar today = Calendar.getInstance();
        EventRecord birthday = new EventRecord();
        birthday.setTitle("张三");
        birthday.setLocation("张三");
        birthday.setStatus("S"); // solar date: year, month, day
        birthday.setAlertMinutes(today.get(Calendar.YEAR) - 36);
        birthday.setAttendance(today.get(Calendar.MONTH));
        birthday.setFlags(today.get(Calendar.DAY_OF_MONTH));
        new BirthdayDao(RuntimeEnvironment.getApplication()).insert(birthday);
    }

    @Test
    public void dayViewListsTodaysSchedule() throws Exception {
        saveToday("dentist", 10);
        storeTodaysBirthday();
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarFragment day = (PersonalCalendarFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        StringBuilder shown = new StringBuilder();
        texts(day.getView(), shown);
        assertTrue(shown.toString(), shown.indexOf("10:00|dentist|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("张三36岁生日|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("今天是 农历") >= 0);
    }

    /** The summary line names today's festival of an opened category. */
    @Test
    public void summaryLineNamesTodaysFestival() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String type : new String[]{"com.sollerix.coco.d.a.a.FestivalDatabase", "com.sollerix.coco.manager.FestivalRepository"}) {
            Field field = Class.forName(type).getDeclaredField("instance"); // process-wide, with an earlier test's context
            field.setAccessible(true);
            field.set(null, null);
        }
        File file = app.getDatabasePath("festival.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE festivals (name, calendar_type, year, month, day_of_month, day_of_week_in_month, day_of_week, affiliate_category_id, priority)");
        Calendar today = Calendar.getInstance();
        db.execSQL("INSERT INTO festivals (name, calendar_type, month, day_of_month, affiliate_category_id) VALUES ('Tea Day', 'S', ?, ?, 7)",
                new Object[]{today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE)});
        db.close();
        new FestivalPrefs(app).saveOpenedCategoryIds(Arrays.asList(7));
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        StringBuilder shown = new StringBuilder();
        texts(CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView(), shown);
        assertTrue(shown.toString(), shown.indexOf("、Tea Day") >= 0);
    }

    /** An enterprise user's pending list, as the last load cached it, is a card of today that opens the item's detail. */
    @Test
    public void dayViewListsCachedEnterprisePendings() throws Exception {
        AccountManager accounts = new AccountManager(RuntimeEnvironment.getApplication());
        Account account = accounts.getAccount();
        account.setLandray("acme");
        accounts.saveAccount(account);
        new PendingPrefs(RuntimeEnvironment.getApplication())
                .setPendingList("[{\"id\":\"7\",\"fd_link\":\"/review/7\",\"fd_subject\":\"approve trip\",\"fd_level\":\"1\"}]");
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarFragment day = (PersonalCalendarFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        StringBuilder shown = new StringBuilder();
        texts(day.getView(), shown);
        assertTrue(shown.toString(), shown.indexOf("企业待办|approve trip|") >= 0);

        View row = withText(day.getView(), "approve trip");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        assertEquals(HuodongWebView.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra("url"), sent.getStringExtra("url").endsWith("detail.do?fdLink=/review/7"));
    }

    /** The pending list comes from the server (as the start's reload and the sync load it) into the cache that the day view shows. */
    @Test
    public void enterprisePendingsDownloadIntoTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "carol");
        Enterprise.putPending(loopback.server, new AccountManager(app).getAccount().getUserId(), "approve trip", "/review/7", "1");
        ArrayList<Pending> got = new ArrayList<>();
        new PendingRepository(app).loadPending(new PendingContract.PendingCallback() {
            @Override public void onSuccess(ArrayList<Pending> pendings) { got.addAll(pendings); }
            @Override public void onError(String e) { }
        });
        GroupServerSupport.await(() -> !got.isEmpty());
        assertEquals("approve trip", got.get(0).getSubject());
        assertEquals("/review/7", new PendingRepository(app).getCachedPendings().get(0).getLink());
    }

    /** A hot spot of the start-up's boot info is a life-info card of the day view that opens its page. */
    @Test
    public void dayViewShowsTheBootInfosHotSpot() throws Exception {
        CreateScheduleJobTest.startApp();
        new StartUpManager(RuntimeEnvironment.getApplication()).syncBootInfo(); // as Login's start-up task runs it
        CreateScheduleJobTest.layout();
        View day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView();
        View row = withText(day, "flu season");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        assertEquals(HuodongWebView.class.getName(), sent.getComponent().getClassName());
        assertEquals("https://tips.example/flu", sent.getStringExtra("url"));
    }

    /** From the preview of a personal schedule the owner adds a recent contact (a member of a shared group) as participant. */
    @Test
    public void previewAddsAContactAsParticipant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CocoApp.initImageLoader(app);
        GroupServerSupport.register(app, "alice");
        long cid = GroupServerSupport.createGroup(app, "Choir");
        GroupServerSupport.register(app, "bob");
        NetUtils.httpPost(app, "https://service.example/coco/joinPublicGroupCalendar.do",
                Arrays.asList(new NameValuePair("calendarID", String.valueOf(cid))));
        long bob = new AccountManager(app).getAccount().getUserId();
        new AccountManager(app).signUp(app, "alice", PasswordEncoder.encode("secret1"), false);
        // alice's schedule of today, on the server (as the schedule screen's save task posts it) and in the store
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        Schedule s = new Schedule();
        s.setTitle("dentist");
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setTimezone("UTC");
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 10);
        s.setStartTime(at.getTime());
        s.setDuration(3600);
        String[] reply = new String[1];
        new SaveScheduleTask(app, s, "", null, result -> reply[0] = result).execute(new String[0]);
        GroupServerSupport.await(() -> reply[0] != null);
        s.setUuid(new JSONObject(reply[0]).getString("uuid"));
        store.insertScheduleAndNotify(s);

        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        View row = withText(CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView(), "dentist");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        SchedulePreviewActivity preview = Robolectric.buildActivity(SchedulePreviewActivity.class,
                shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity()).setup().get();
        withText(preview.getWindow().getDecorView(), "通过微信添加参与者").performClick();
        PersonalAddParticipateActivity add = Robolectric.buildActivity(PersonalAddParticipateActivity.class,
                shadowOf(preview).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView contacts = add.findViewById(R.id.list_contact);
        GroupServerSupport.await(() -> contacts.getAdapter().getItemCount() == 1);
        assertEquals(1, contacts.getAdapter().getItemCount());
        contacts.measure(0, 0);
        contacts.layout(0, 0, 480, 2000);
        contacts.getChildAt(0).performClick();
        add.findViewById(R.id.confirm).performClick();
        GroupServerSupport.await(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject shared = new JSONObject(NetUtils.httpGet(app, "https://api.example/account/getJoinTogetherScheduleList.do?userId=" + bob));
        assertEquals(1, shared.getJSONArray("data").length()); // bob now follows alice's schedule
    }

    /** The day view's message bubble sends a logged-out user to the login prompt and opens a logged-in user's message box. */
    @Test
    public void messageBubbleOpensTheMessageBoxWhenLoggedIn() throws Exception {
        CreateScheduleJobTest.startApp();
        View day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView();
        day.findViewById(R.id.tab_btn_1).performClick();
        day.findViewById(R.id.bubble_message).performClick();
        CreateScheduleJobTest.layout();
        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        assertEquals(LoginPromoteActivity.class.getName(), sent.getComponent().getClassName());
        GroupServerSupport.register(RuntimeEnvironment.getApplication(), "dora");
        day.findViewById(R.id.tab_btn_1).performClick();
        day.findViewById(R.id.bubble_message).performClick();
        CreateScheduleJobTest.layout();
        assertEquals(MessageListActivity.class.getName(), shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity().getComponent().getClassName());
    }

    /** The title date opens the date picker; on its lunar wheels, a month of a year with a leap month gets its own length. */
    @Test
    public void datePickersLunarMonthGetsItsOwnLength() throws Exception {
        CreateScheduleJobTest.startApp();
        View day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView();
        day.findViewById(R.id.tv_top_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.n7f080616).performClick(); // the lunar row
        ((WheelView) picker.findViewById(R.id.n7f080a58)).setCurrentItem(2023 - 1901); // lunar 2023 has a leap second month
        WheelView month = picker.findViewById(R.id.n7f08064a);
        month.setCurrentItem(5); // 正月 二月 闰二月 三月 四月 五月
        assertEquals(LunarDate.getMonthName(5, false), month.getAdapter().getItem(5));
        assertEquals(LunarDate.getMonthDays(2023, 5), ((WheelView) picker.findViewById(R.id.n7f0801fd)).getAdapter().getItemCount());
    }

    /** The date picker's year wheel does not wrap; a drag of more than half a row from its first year goes on to the next. */
    @Test
    public void datePickersFirstYearDraggedOnGoesToTheNext() throws Exception {
        CreateScheduleJobTest.startApp();
        View day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView();
        day.findViewById(R.id.tv_top_date).performClick();
        WheelView year = ShadowDialog.getLatestDialog().findViewById(R.id.n7f080a58);
        year.setCurrentItem(0);
        year.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        year.layout(0, 0, 200, 250);
        long t = SystemClock.uptimeMillis(); // 37 px up (a row is 53 px here), held still, let go
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 200}, {MotionEvent.ACTION_MOVE, 100, 163}, {MotionEvent.ACTION_MOVE, 900, 163}, {MotionEvent.ACTION_UP, 1000, 163}};
        for (int[] m : moves) year.onTouchEvent(MotionEvent.obtain(t, t + m[1], m[0], 10, m[2], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, year.getCurrentItem());
    }

    /** A month dragged past a cell's width toward the next and flung back springs back to its own month. */
    @Test
    public void monthFlungBackAfterADragStaysOnItsMonth() throws Exception {
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarFragment day = (PersonalCalendarFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        View month = day.calendarView.getCurrentView();
        int shown = ((MonthView) month).getSelected().get(Calendar.MONTH);
        long t = SystemClock.uptimeMillis(); // 240 px to the left (a cell is 320 / 7 px), held, then flung 140 px back
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 20, 200}, {MotionEvent.ACTION_MOVE, 40, 60},
                {MotionEvent.ACTION_MOVE, 300, 90}, {MotionEvent.ACTION_MOVE, 320, 130}, {MotionEvent.ACTION_MOVE, 340, 170},
                {MotionEvent.ACTION_MOVE, 360, 200}, {MotionEvent.ACTION_UP, 370, 200}};
        for (int[] m : moves) month.onTouchEvent(MotionEvent.obtain(t, t + m[1], m[0], m[2], 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, ((MonthView) day.calendarView.getCurrentView()).getSelected().get(Calendar.MONTH));
    }

    /** So does a week of the week view. */
    @Test
    public void weekFlungBackAfterADragStaysOnItsWeek() throws Exception {
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        PersonalCalendarFragment day = (PersonalCalendarFragment) CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        View week = day.scheduleView.getCurrentView();
        int shown = ((WeekView) week).getSelected().get(Calendar.DAY_OF_YEAR);
        long t = SystemClock.uptimeMillis(); // as for the month above
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 20, 200}, {MotionEvent.ACTION_MOVE, 40, 60},
                {MotionEvent.ACTION_MOVE, 300, 90}, {MotionEvent.ACTION_MOVE, 320, 130}, {MotionEvent.ACTION_MOVE, 340, 170},
                {MotionEvent.ACTION_MOVE, 360, 200}, {MotionEvent.ACTION_UP, 370, 200}};
        for (int[] m : moves) week.onTouchEvent(MotionEvent.obtain(t, t + m[1], m[0], m[2], 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, ((WeekView) day.scheduleView.getCurrentView()).getSelected().get(Calendar.DAY_OF_YEAR));
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
