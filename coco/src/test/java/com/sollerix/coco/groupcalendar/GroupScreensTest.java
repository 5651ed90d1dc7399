package com.sollerix.coco.groupcalendar;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.createGroup;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.CalendarCommentActivity;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.LinkListener;
import com.sollerix.coco.R;
import com.sollerix.coco.SearchGroupCalendarActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.mvp.group.contactschedule.ContactScheduleActivity;
import com.sollerix.coco.mvp.login.landray.selectenterprise.SelectEnterpriseActivity;
import com.sollerix.coco.mvp.personal.contactaddschedule.ContactAddScheduleActivity;
import com.sollerix.coco.mvp.selectparticipator.SelectParticipatorActivity;
import com.sollerix.coco.schedule.CreateScheduleJobTest;
import com.sollerix.coco.schedule.ScheduleFragment;
import com.sollerix.coco.schedule.ScheduleImagesJobTest;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.utils.ServerAddress;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Enterprise;

/** Group screens against the loopback server: each opens the way the app opens it and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CocoApp.initImageLoader(app); // as the main tab does at start
    }

    private long userId() {
        return new AccountManager(app).getAccount().getUserId();
    }

    /** Alice's group with bob as a member; alice is signed in again. Answers {cid, bob's id}. */
    private long[] groupWithBob() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        register(app, "bob");
        GroupCalendarViewFragment view = new GroupCalendarViewFragment();
        view.context = app;
        view.calendarId = cid;
        new JoinPublicGroupTask(view, app).doInBackground();
        long bob = userId();
        new AccountManager(app).signUp(app, "alice", PasswordEncoder.encode("secret1"), false);
        return new long[]{cid, bob};
    }

    /** Saves a schedule in the calendar through the schedule screen's save task, inviting users; answers its uuid. */
    private String addSchedule(long cid, String title, ArrayList<ScheduleUser> users) throws Exception {
        return addSchedule(cid, title, users, 5);
    }

    /** The same, the schedule starting that many days from now (before now if negative). */
    private String addSchedule(long cid, String title, ArrayList<ScheduleUser> users, int days) throws Exception {
        return addSchedule(cid, title, users, new Date(System.currentTimeMillis() + days * 86400_000L));
    }

    /** The same, the schedule starting at that time (in UTC, the schedule's zone). */
    private String addSchedule(long cid, String title, ArrayList<ScheduleUser> users, Date start) throws Exception {
        Schedule schedule = new Schedule();
        schedule.setCalendarId(cid);
        schedule.setTitle(title);
        schedule.setTimezone("UTC");
        schedule.setStartTime(start);
        schedule.setDuration(3600);
        String[] reply = new String[1];
        new SaveScheduleTask(app, schedule, "15", users, result -> reply[0] = result).execute(new String[0]);
        await(() -> reply[0] != null);
        return new JSONObject(reply[0]).getString("uuid");
    }

    @Test
    public void inviteLinkCopiedOnTheDetailScreenOpensTheGroup() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("id", cid)).setup().get();
        detail.shareTo("link");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> clipboard.hasPrimaryClip());
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        register(app, "bob");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ActivityInfo handler = app.getPackageManager().resolveActivity(view, 0).activityInfo; // as a browser hands the link on
        assertEquals(LinkListener.class.getName(), handler.name);
        LinkListener opened = Robolectric.buildActivity(LinkListener.class,
                view.setClassName(handler.packageName, handler.name)).setup().get();
        Intent group = shadowOf(opened).getNextStartedActivity();
        assertEquals(GroupCalendarActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(cid, group.getLongExtra("id", 0));
    }

    /** A subscribe link's join opens the group by its numeric id (Mend LinkListener). */
    @Test
    public void subscribeJoinLinkOpensTheGroup() throws Exception {
        register(app, "bob");
        LinkListener link = Robolectric.buildActivity(LinkListener.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar.example/subscribe?calendarID=42&action=join"))).setup().get();
        Intent group = shadowOf(link).getNextStartedActivity();
        assertEquals(GroupCalendarActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(42L, group.getLongExtra("id", 0));
    }

    @Test
    public void dynamicsListShowsTheGroupsNewSchedule() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        addSchedule(cid, "Rehearsal", null);

        GroupDynamicList dynamics = Robolectric.buildActivity(GroupDynamicList.class,
                new Intent(app, GroupDynamicList.class).putExtra("cid", cid)).setup().get();
        await(() -> dynamics.items.size() == 1);
        assertEquals("Rehearsal", dynamics.items.get(0).content);
        assertEquals(R.drawable.ic_black_text_notice, dynamics.items.get(0).iconRes); // a new schedule
    }

    @Test
    public void contactsScheduleListShowsTheSchedulesBothFollow() throws Exception {
        long[] ids = groupWithBob();
        String uuid = addSchedule(ids[0], "Rehearsal", null);
        addSchedule(ids[0], "Tuning", null);
        NetUtils.httpPost(app, "https://api.calendar-app.example/schedule/invitePersonJoinSchedule.do",
                Arrays.asList(new NameValuePair("cid", String.valueOf(ids[0])), new NameValuePair("uuid", uuid),
                        new NameValuePair("inviteUserIds", String.valueOf(ids[1]))));

        ContactScheduleActivity screen = Robolectric.buildActivity(ContactScheduleActivity.class,
                new Intent(app, ContactScheduleActivity.class).putExtra("user_id", ids[1]).putExtra("user_nick", "bob")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // the day's header and the one schedule they share
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_layout).getVisibility());
    }

    /** Opened without a user id, the contact's schedule page closes without a crash (Mend ContactScheduleActivity.java). */
    @Test
    public void contactSchedulePageOpenedWithoutAUserIdClosesCleanly() {
        org.robolectric.android.controller.ActivityController<ContactScheduleActivity> screen =
                Robolectric.buildActivity(ContactScheduleActivity.class, new Intent(app, ContactScheduleActivity.class)).setup();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Opened with the create flag off, the group calendar page closes at once, without a crash. */
    @Test
    public void groupCalendarPageOpenedWithTheCreateFlagOffClosesCleanly() {
        Robolectric.buildActivity(GroupCalendarViewActivity.class,
                new Intent(app, GroupCalendarViewActivity.class).putExtra("isFromCreate", false)).create().destroy();
    }

    /** Opens bob's schedule list, taps add and types "Lunch" as the new schedule's title. */
    private ContactAddScheduleActivity addLunchWith(long bob) {
        ContactScheduleActivity screen = Robolectric.buildActivity(ContactScheduleActivity.class,
                new Intent(app, ContactScheduleActivity.class).putExtra("user_id", bob).putExtra("user_nick", "bob")).setup().get();
        screen.findViewById(R.id.fly).performClick();
        ContactAddScheduleActivity add = Robolectric.buildActivity(ContactAddScheduleActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) add.findViewById(2131232405)).setText("Lunch");
        return add;
    }

    /** From a contact's schedule list the user creates a schedule with the contact: it is saved on the server, shared with them. */
    @Test
    public void scheduleCreatedWithAContactIsSharedWithThem() throws Exception {
        long[] ids = groupWithBob();
        ContactAddScheduleActivity add = addLunchWith(ids[1]);
        ((View) add.findViewById(R.id.title).findViewById(2131233014)).performClick();
        await(add::isFinishing);
        JSONObject shared = new JSONObject(NetUtils.httpGet(app, "https://api.example/account/getJoinTogetherScheduleList.do?userId=" + ids[1]));
        assertEquals(1, shared.getJSONArray("data").length());
        assertEquals("Lunch", shared.getJSONArray("data").getJSONObject(0).getString("text"));
    }

    /** A picture whose upload failed while offline is sent again from the retry dialog; then the contact schedule is saved with it and the picture it had. */
    @Test
    public void failedPictureOfAContactScheduleIsRetriedAndSaved() throws Exception {
        ContactAddScheduleActivity add = contactScheduleSavedOffline();
        ScheduleFragment editor = retryOnline(add);
        assertEquals(2, editor.schedule.getExtend().getPics().size());
        assertEquals("kept.jpg", editor.schedule.getExtend().getPics().get(0));
    }

    /** After the retry dialog is cancelled, saving the contact schedule again while still offline offers the retry again, and it saves both pictures. */
    @Test
    public void cancelledRetryOfAContactScheduleSavesAgain() throws Exception {
        ContactAddScheduleActivity add = contactScheduleSavedOffline();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(2131232372).performClick(); // CustomDialog: cancel
        ((View) add.findViewById(R.id.title).findViewById(2131233014)).performClick();
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals(2, retryOnline(add).schedule.getExtend().getPics().size());
    }

    /** A new schedule with bob holding a stored picture and a picked one, saved offline until the "1张图片上传失败" dialog shows. */
    private ContactAddScheduleActivity contactScheduleSavedOffline() throws Exception {
        ContactAddScheduleActivity add = addLunchWith(groupWithBob()[1]);
        ScheduleFragment editor = (ScheduleFragment) add.getSupportFragmentManager().getFragments().get(0);
        editor.pics = ScheduleImagesJobTest.keptAndPicked(app);
        loopback.server.stop(); // offline: the upload fails
        ((View) add.findViewById(R.id.title).findViewById(2131233014)).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return add;
    }

    /** Goes online and taps the failure dialog's continue, until the screen closes; answers its editor. */
    private ScheduleFragment retryOnline(ContactAddScheduleActivity add) throws Exception {
        ScheduleImagesJobTest.retryOnline(loopback, add);
        return (ScheduleFragment) add.getSupportFragmentManager().getFragments().get(0);
    }

    /** Back on a contact schedule with unsaved changes asks first and keeps the screen open. */
    @Test
    public void backWithUnsavedChangesAsksBeforeLeaving() throws Exception {
        ContactAddScheduleActivity add = addLunchWith(groupWithBob()[1]);
        Dialog before = ShadowDialog.getLatestDialog();
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(add.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void participantChosenAmongTheGroupsMembersIsInvitedWhenTheScheduleIsSaved() throws Exception {
        long[] ids = groupWithBob();
        String uuid = addSchedule(ids[0], "Rehearsal", null);
        Intent open = new Intent(app, SelectParticipatorActivity.class).putExtra("id", ids[0]).putExtra("uuid", uuid);
        SelectParticipatorActivity screen = Robolectric.buildActivity(SelectParticipatorActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_view);
        // the members' header, "select all", alice and bob; then the contacts' header (bob is listed once)
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View bob = null;
        for (int i = 0; i < 5; i++) {
            TextView name = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_name);
            if ("bob".equals(name.getText().toString())) bob = list.getLayoutManager().findViewByPosition(i);
        }
        bob.performClick();
        screen.findViewById(R.id.btn_right).performClick();
        @SuppressWarnings("unchecked")
        ArrayList<ScheduleUser> chosen = (ArrayList<ScheduleUser>) shadowOf(screen).getResultIntent().getSerializableExtra("remind_list");
        assertEquals(1, chosen.size());
        assertEquals(ids[1], (long) chosen.get(0).getUserId());

        // The schedule screen saves with the chosen list: bob now follows the new schedule.
        String second = addSchedule(ids[0], "Rehearsal 2", chosen);
        JSONObject shared = new JSONObject(NetUtils.httpGet(app, "https://api.example/account/getJoinTogetherScheduleList.do?userId=" + ids[1]));
        assertEquals(1, shared.getJSONArray("data").length());
        assertEquals(second, shared.getJSONArray("data").getJSONObject(0).getString("uuid"));
    }

    /** A pull-up after the first page of members failed to load asks for the members again, not the contacts in their place. */
    @Test
    public void pullUpAfterTheMembersFailedToLoadLoadsTheMembers() throws Exception {
        long[] ids = groupWithBob();
        String uuid = addSchedule(ids[0], "Rehearsal", null);
        System.setProperty(ServerAddress.KEY, "http://127.0.0.1:1"); // no connection
        Intent open = new Intent(app, SelectParticipatorActivity.class).putExtra("id", ids[0]).putExtra("uuid", uuid);
        SelectParticipatorActivity screen = Robolectric.buildActivity(SelectParticipatorActivity.class, open).setup().get();
        SwipeRefreshLayoutBottom pull = screen.findViewById(R.id.swipe_container);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the first page has failed
        System.setProperty(ServerAddress.KEY, loopback.base);
        Method refresh = SwipeRefreshLayoutBottom.class.getDeclaredMethod("notifyRefresh", SwipeRefreshLayoutDirection.class);
        refresh.setAccessible(true);
        refresh.invoke(pull, SwipeRefreshLayoutDirection.BOTTOM);
        RecyclerView list = screen.findViewById(R.id.list_view);
        // the members' header, "select all", alice and bob; then the contacts' header
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void enterpriseListShowsTheCompaniesAndAnswersTheChosenOne() throws Exception {
        loopback.server.putCompany("c-17", "Acme");
        SelectEnterpriseActivity screen = Robolectric.buildActivity(SelectEnterpriseActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(screen.isFinishing());
        assertEquals("c-17", shadowOf(screen).getResultIntent().getStringExtra("enterprise_id"));
    }

    private static <T> T fragment(GroupCalendarActivity screen, Class<T> type) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void latestTabListsTheGroupsScheduleWithWhoSavedIt() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        addSchedule(cid, "Rehearsal", null);
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class, new Intent(app, GroupCalendarActivity.class)
                .putExtra("id", cid).putExtra("is_first_show_latest", true)).setup().get();
        GroupCalendarLatestFragment latest = fragment(screen, GroupCalendarLatestFragment.class);
        await(() -> latest.allItems.size() == 1);
        assertEquals("Rehearsal", latest.allItems.get(0).getTitle());
        assertEquals("alice", latest.allItems.get(0).getLastEditor());
        assertEquals("Choir", ((TextView) latest.getView().findViewById(R.id.title)).getText().toString());
    }

    /** After the time zone changed, the owner's add shows the reminder, and its "keep reminding" goes on to the new schedule's editor. */
    @Test
    public void addAfterTheTimezoneReminderOpensTheEditor() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        GroupCalendarViewFragment view = fragment(screen, GroupCalendarViewFragment.class);
        await(() -> view.groupInfo != null && view.groupInfo.getCount() == 3);
        new com.sollerix.coco.preferences.TimezonePrefs(app).setNotRemind(true); // as the main tab marks a changed zone
        view.getView().findViewById(R.id.add_schedule).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // CustomDialog: positive, "继续提醒"
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.sollerix.coco.schedule.GroupScheduleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cid, editor.getLongExtra("calendar", 0));
    }

    /** On the schedules tab the reminder's "stop reminding" also goes on to the editor, not only clears the reminder. */
    @Test
    public void addOnTheSchedulesTabAfterTheTimezoneReminderOpensTheEditor() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        screen.findViewById(R.id.not_join).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        GroupCalendarTimeFragment time = fragment(screen, GroupCalendarTimeFragment.class);
        await(() -> time.groupInfo != null && time.groupInfo.getCount() == 3);
        new com.sollerix.coco.preferences.TimezonePrefs(app).setNotRemind(true);
        time.getView().findViewById(2131231429).performClick(); // the add button
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // CustomDialog: positive, "不再提醒"
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.sollerix.coco.schedule.GroupScheduleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cid, editor.getLongExtra("calendar", 0));
    }

    /** A month and a week of the group calendar, dragged past a cell's width toward the next and flung back, spring back to their own. */
    @Test
    public void monthAndWeekFlungBackAfterADragStayOnTheirOwn() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        GroupCalendarViewFragment view = fragment(screen, GroupCalendarViewFragment.class);
        CreateScheduleJobTest.layout();
        GroupCalendarSwitchView months = view.getView().findViewById(R.id.weekview);
        int month = months.getCurrentView().getSelected().get(Calendar.MONTH);
        int day = ((WeekView) view.weekPager.getCurrentView()).getSelectedDate().get(Calendar.DAY_OF_YEAR);
        fling(months.getCurrentView());
        fling(view.weekPager.getCurrentView());
        assertEquals(month, months.getCurrentView().getSelected().get(Calendar.MONTH));
        assertEquals(day, ((WeekView) view.weekPager.getCurrentView()).getSelectedDate().get(Calendar.DAY_OF_YEAR));
    }

    /** 240 px to the left (a cell is 320 / 7 px), held, then flung 140 px back. */
    private static void fling(View page) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 20, 200}, {MotionEvent.ACTION_MOVE, 40, 60},
                {MotionEvent.ACTION_MOVE, 300, 90}, {MotionEvent.ACTION_MOVE, 320, 130}, {MotionEvent.ACTION_MOVE, 340, 170},
                {MotionEvent.ACTION_MOVE, 360, 200}, {MotionEvent.ACTION_UP, 370, 200}};
        for (int[] m : moves) page.onTouchEvent(MotionEvent.obtain(t, t + m[1], m[0], m[2], 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** An outsider opens a group joined by code: a wrong code asks again, the owner's code lets them in. */
    @Test
    public void outsiderJoinsACodeGroupWithItsCode() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir", "code", "1234");
        register(app, "bob");
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.apply_button) != null);
        Dialog[] ask = {ShadowDialog.getLatestDialog()};
        ask[0].findViewById(R.id.apply_button).performClick();
        for (String code : new String[]{"4321", "1234"}) { // each time a new dialog asks for the code
            Dialog before = ask[0];
            await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.edittext) != null);
            ask[0] = ShadowDialog.getLatestDialog();
            ((EditText) ask[0].findViewById(R.id.edittext)).setText(code);
            ask[0].findViewById(R.id.n7f0806d7).performClick(); // the dialog's confirm button
        }
        GroupCalendarViewFragment view = fragment(screen, GroupCalendarViewFragment.class);
        await(() -> view.groupInfo.getCount() == 1);
        JSONObject info = new JSONObject(NetUtils.httpGet(app, "https://calendar.example/coco/groupCalendarInfo.do?cid=" + cid));
        assertEquals(1, info.getInt("access_type"));
    }

    /** A member of a company signs in with the code that the enterprise's sign-in page hands the app in a login link. */
    @Test
    public void enterpriseMemberSignsInWithTheCodeOfALoginLink() throws Exception {
        register(app, "carol");
        long carol = userId();
        loopback.server.putCompany("c-17", "Acme");
        loopback.server.putCompanyMember("c-17", carol);
        register(app, "dave"); // another account on this device
        String code = Enterprise.putSignIn(loopback.server, carol);
        LinkListener link = Robolectric.buildActivity(LinkListener.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar.example/login?from=landray&state=s1&code=" + code))).setup().get();
        LoginPromoteActivity login = Robolectric.buildActivity(LoginPromoteActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
        await(login::isFinishing);
        assertEquals(carol, userId());
        assertEquals("c-17", new AccountManager(app).getAccount().getLandray());
        assertTrue(Account.isEnterpriseMode(app));
        new AccountManager(app).getAccount().setLandray(""); // the enterprise mark is also kept in a static: none for the next test
    }

    /** The owner of a group just created confirms showing it in the personal calendar: it is kept under the group's name. */
    @Test
    public void groupJustCreatedIsShownInThePersonalCalendarUnderItsName() throws Exception {
        GroupServerSupport.resetGroupSync();
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        Robolectric.buildActivity(GroupCalendarActivity.class, new Intent(app, GroupCalendarActivity.class)
                .putExtra("id", cid).putExtra("isFromCreate", true)).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.singleButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.singleButton).performClick(); // the dialog's one button: confirm
        GroupServerSupport.awaitGroupSync();
        assertEquals("Choir", GroupSyncPrefs.getInstance(app).getName(cid));
    }

    @Test
    public void detailScreenShowsTheGroupToItsOwner() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("id", cid)).setup().get();
        await(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Choir", detail.titleView.getText().toString());
        assertEquals("废除共享日历", detail.quitButton.getText().toString()); // the owner may dismiss it
    }

    /** The search screen opened with a key word, over all group calendars (tag 1) or those joined (2); answers its result list. */
    private ListView search(String key, int tag) throws Exception {
        SearchGroupCalendarActivity screen = Robolectric.buildActivity(SearchGroupCalendarActivity.class, new Intent(app,
                SearchGroupCalendarActivity.class).putExtra("text", key).putExtra("search_group_calendar_tag", tag)).setup().get();
        ListView list = screen.findViewById(R.id.search_result_list);
        await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** A user finds a group by searching all group calendars, opens it and joins it: it is then among the calendars they joined. */
    @Test
    public void groupFoundBySearchIsJoinedFromTheResult() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        register(app, "bob");
        ListView found = search("choir", 1);
        shadowOf(found).performItemClick(0);
        Intent open = shadowOf((Activity) found.getContext()).getNextStartedActivity();
        assertEquals(cid, open.getLongExtra("id", 0));
        GroupCalendarViewFragment view = fragment(Robolectric.buildActivity(GroupCalendarActivity.class, open).setup().get(), GroupCalendarViewFragment.class);
        await(() -> view.joinButton.getVisibility() == View.VISIBLE);
        view.joinButton.performClick();
        await(() -> view.groupInfo.getCount() == 1);
        assertEquals(1, search("choir", 2).getAdapter().getCount());
    }

    /** The group's comment board lists a comment sent the app's way (the comment-send broadcast that CommentReceiver posts). */
    @Test
    public void commentSentForTheGroupIsListedOnItsCommentBoard() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        CalendarCommentActivity board = Robolectric.buildActivity(CalendarCommentActivity.class,
                new Intent(app, CalendarCommentActivity.class).putExtra("cid", cid)).setup().get();
        ListView list = board.findViewById(R.id.list);
        ListAdapter comments = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        app.sendBroadcast(new Intent("coco.action.comment.send").setPackage(app.getPackageName()).putExtra("content", "See you Tuesday")
                .putExtra("cid", cid).putExtra("sid", "").putExtra("reply", -1L).putExtra("type", 0));
        await(() -> comments.getCount() == 1);
        LinearLayout row = (LinearLayout) comments.getView(0, null, list);
        assertEquals("alice: See you Tuesday", ((TextView) row.getChildAt(0)).getText().toString());
    }

    /** The schedules tab pages the group's schedules: from today on first, the earlier ones when pulled down. */
    @Test
    public void schedulesTabLoadsUpcomingSchedulesThenEarlierOnes() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        addSchedule(cid, "Rehearsal", null);
        addSchedule(cid, "Audition", null, -30);
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        screen.findViewById(R.id.not_join).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        GroupCalendarTimeFragment time = fragment(screen, GroupCalendarTimeFragment.class);
        await(() -> time.adapter.getCount() == 2); // the day's header and its schedule
        assertEquals("Rehearsal", ((InfoItem) time.adapter.getItem(1)).getTitle());
        time.onRefresh(SwipeRefreshLayoutDirection.TOP);
        await(() -> time.adapter.getCount() == 4);
        assertEquals("Audition", ((InfoItem) time.adapter.getItem(1)).getTitle());
    }
    /** After the earlier schedules were pulled in, a reload of the schedules tab lists the days from today on again. */
    @Test
    public void schedulesTabReloadedAfterPullingEarlierOnesListsUpcomingSchedules() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        addSchedule(cid, "Rehearsal", null);
        addSchedule(cid, "Audition", null, -30);
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        screen.findViewById(R.id.not_join).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        GroupCalendarTimeFragment time = fragment(screen, GroupCalendarTimeFragment.class);
        await(() -> time.adapter.getCount() == 2);
        time.onRefresh(SwipeRefreshLayoutDirection.TOP);
        await(() -> time.adapter.getCount() == 4);
        time.reloadDays(); // as a saved group schedule's broadcast does
        await(() -> time.adapter.getCount() == 2);
        assertEquals("Rehearsal", ((InfoItem) time.adapter.getItem(1)).getTitle());
    }
    /** A schedule at half past noon is listed on the schedules tab at 12:30, not at 00:30 (Mend GroupScheduleData.java). */
    @Test
    public void schedulesTabListsANoonScheduleAtNoon() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        java.util.Calendar noon = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        noon.add(java.util.Calendar.DATE, 5);
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        noon.set(java.util.Calendar.MINUTE, 30);
        addSchedule(cid, "Rehearsal", null, noon.getTime());
        GroupCalendarActivity screen = Robolectric.buildActivity(GroupCalendarActivity.class,
                new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup().get();
        screen.findViewById(R.id.not_join).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        GroupCalendarTimeFragment time = fragment(screen, GroupCalendarTimeFragment.class);
        await(() -> time.adapter.getCount() == 2);
        java.util.Calendar shown = java.util.Calendar.getInstance(); // the server's wall time read in the device's zone
        shown.setTimeInMillis(((com.sollerix.coco.InfoList.ScheduleInfoItem) time.adapter.getItem(1)).getEventId()); // the row keeps the start there
        assertEquals(12, shown.get(java.util.Calendar.HOUR_OF_DAY));
    }

    /** A schedule found among the joined groups' schedules opens its preview by its id and uuid (Mend GroupScheduleItemListener.java). */
    @Test
    public void scheduleFoundInTheJoinedGroupsOpensItsPreview() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        String uuid = addSchedule(cid, "Rehearsal", null);
        com.sollerix.coco.GroupSearchActivity screen = Robolectric.buildActivity(com.sollerix.coco.GroupSearchActivity.class).setup().get();
        com.sollerix.coco.groupcalendar.fragment.SearchJoinGroupFragment joined = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof com.sollerix.coco.groupcalendar.fragment.SearchJoinGroupFragment) joined = (com.sollerix.coco.groupcalendar.fragment.SearchJoinGroupFragment) f;
        joined.search("rehearsal");
        ListView list = joined.getView().findViewById(R.id.lv_search_group_all_schedule);
        await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(uuid, open.getStringExtra("uuid"));
        assertTrue(open.getLongExtra("id", 0) > 0);
    }
}
