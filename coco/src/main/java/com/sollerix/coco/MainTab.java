/*
 * Hosts the app's main screen: a bottom bar of five buttons over ten fragment slots, where the
 * first button stands for whichever calendar view is in use (personal calendar, month, schedule
 * list, or one week-view fragment showing 7, 3 or 1 days from slots 6 to 8). onCreate either waits
 * behind a privacy consent dialog or runs initApp, which builds the views at once or 500 ms later
 * for launcher starts; until then loadingComplete and viewsReady keep lifecycle, touch and back
 * handling away from the still empty tabs and fragments arrays. selectTab is the single path for
 * switching views: it carries the outgoing view's selected date into the incoming one and hides or
 * shows fragments through a shared transaction. ActionReceiver fans app-wide broadcast actions out
 * to the fragments that are already added, and the first window focus runs a one-time batch of
 * startup work. onResume, onPause and the loginState counter pace the periodic refresh and the
 * runtime permission request.
 */
package com.sollerix.coco;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sync.adapter.SyncHandler;
import app.calendar.sync.CalendarStore;
import app.event.bus.RxBus;
import app.ads.BackTodayAd;
import app.ads.CachedAdManager;

import com.lorvirio.AlarmStrategy;
import com.funambol.util.r;
import com.huawei.hms.ml.scan.HmsScan;
import com.kotlin.entity.GroupCalendarUpdate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.fragment.FaxianFragment;
import com.sollerix.coco.fragment.ScheduleListFragment;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.manager.BannerLoader;
import com.sollerix.coco.manager.SplashAdManager;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.manager.TrafficManager;
import com.sollerix.coco.mvp.calendaralarm.OpenTimeStore;
import com.sollerix.coco.mvp.calendarviews.weekview.WeekViewFragment;
import com.sollerix.coco.mvp.group.mygroup.MyGroupFragment;
import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;
import com.sollerix.coco.mvp.more.MyMoreFragment;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture.VerifyGestureActivity;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarPresenter;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.MonthCalendarPresenter;
import com.sollerix.coco.preferences.ActiveUsersPrefs;
import com.sollerix.coco.preferences.BirthGuidePrefs;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.preferences.ReddotPrefs;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.preferences.VersionUpgrader;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.PunchTaskPrefs;
import com.sollerix.coco.receiver.StatReceiver;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.services.AlarmService;
import com.sollerix.coco.services.NotifyService;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.ExpiredEventCleaner;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.StatisticsHelper;
import com.sollerix.coco.utils.TabIconLoader;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.weather.entities.WeatherRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Package-private fields are reachable from the same-package helper classes that receive this
 * activity, such as the runnables, callbacks and click listeners created below.
 */
public class MainTab extends BaseFragmentActivity{

    /**
     * Read in onDestroy: when true, the whole process is killed after the activity is torn down.
     * It is static, so the value outlives any one instance.
     */
    private static boolean exit = false;

    /**
     * Set once requestPermissions has actually shown the system request; scheduleTabRefresh then
     * waits 1000 ms instead of 0 before posting its refresh.
     */
    private boolean permissionRequested = false; // 权限是否已请求
    private Map<String, String> permissionLabels = new HashMap<>(); // 权限名 -> 中文描述
    /**
     * Rebuilt on every requestPermissions call; it is cleared first, so repeated calls never carry
     * over entries from an earlier check.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    /**
     * Static flag that any code can raise without a live instance; onResume clears it and turns it
     * into a single schedule.update broadcast.
     */
    public static boolean scheduleChanged = false;
    /**
     * Copied from CocoApp.startTime when initApp runs, so it stays 0 while the privacy dialog is
     * still pending.
     */
    public static long appStartTime = 0;

    /**
     * One-shot guard for runStartupTasks, which onWindowFocusChanged calls on every focus gain or
     * loss.
     */
    private boolean startupPending = true; // 是否有待执行的启动任务
    /**
     * Set only as the last step of initViews; onNewIntent, dispatchTouchEvent and onBackPressed
     * test it, because before that the tabs and fragments arrays hold nulls.
     */
    boolean viewsReady = false; // 视图是否已初始化
    /**
     * Set in onCreate when privacy is already accepted; notReady is its negation and gates most
     * lifecycle callbacks.
     */
    boolean loadingComplete;
    boolean exitRequested = false;
    boolean destroyed;
    /**
     * onRestart starts NotifyService only while this is true and resets it to false once the
     * service start call returns without throwing.
     */
    boolean notifyPending = false;

    /**
     * The three icons are static, so once loaded they survive into later instances;
     * updateFaxianTab needs the selected and normal pair, and applyTabIcons needs all three.
     */
    static BitmapDrawable selectedIcon;
    static BitmapDrawable normalIcon;
    static BitmapDrawable cornerIcon;
    /**
     * Promo badge on the last bar button, looked up in updatePromoBadge rather than in initViews.
     */
    ImageView moreMark;
    ImageView faxianMark;
    ImageView faxianIcon;
    RelativeLayout tabBar;
    private FragmentManager mFragmentManager;
    /**
     * Ten slots indexed by the tab constants assigned in initFragments; slots 7 and 8 hold the
     * same object as slot 6.
     */
    Fragment[] fragments=new Fragment[10];
    /**
     * Five bar buttons; index 0 is marked selected for all calendar views (slots 0, 5, 6, 7, 8 and
     * 9), and indices 1 to 4 match the group, note, discovery and more slots.
     */
    View[] tabs=new View[5];
    /**
     * Pending transaction shared by selectTab and the first-day-change branch of the receiver;
     * each user creates it only when it is null and sets it back to null after commit, so the next
     * caller starts fresh.
     */
    private FragmentTransaction transaction = null;

    /**
     * All tab indices are 0 until initFragments assigns 0 to 9, so any code that reads them before
     * initViews sees every index as the personal slot.
     */
    int personalTab;
    int groupTab;
    int noteTab;
    int faxianTab;
    int moreTab;
    int monthTab;
    int scheduleTab;
    int weekTab;
    int threeDaysTab;
    int twoDaysTab;
    /**
     * -1 means nothing is shown yet: selectTab then skips pausing a previous fragment, and its
     * date capture keeps the current time.
     */
    int currentTab = -1;
    /**
     * Evaluated during field initialisation, while personalTab is still 0, so the default starts
     * at slot 0; initViews, the default-view broadcast and showScheduleTab change it, and
     * buildDateIntent reads it.
     */
    int defaultTab=personalTab;
    /**
     * Created eagerly but registered only in initViews, which is why onDestroy guards its
     * unregister call.
     */
    ActionReceiver actionReceiver=new ActionReceiver();
    FrameLayout contentFrame;
    VersionUpgrader mUpgradeHelper;
    MessageBoxSync messageManager;
    private boolean isFromLogin;

    DefaultViewPrefs mTabSettings;
    VipPrefs mVipPrefs;

    /**
     * True between onPause and onResume; scheduleTabRefresh checks it and sets deferredRefresh
     * instead of posting, and onResume replays that deferred refresh.
     */
    boolean pause;
    boolean deferredRefresh;
    /**
     * Time of the last onPause; onResume uses it to decide whether the periodic refresh runs at
     * once or after 60 s.
     */
    long lastPause = 0;
    /**
     * Created on the main thread during construction; only the refresh runnable is posted through
     * this handler, so onPause can cancel it, while other delayed tasks use fresh handlers that
     * nothing cancels.
     */
    Handler handler = new Handler();
    Runnable refresh =new MainTabRefreshRunnable(this);
    /**
     * When true, updateFaxianTab leaves the discovery icon untouched for non-workspace users.
     */
    boolean customIcon=false;
    /**
     * Taken once in initApp from the upgrade helper; it blocks the intro banner and, in the
     * ad-update branch, every event code except 2, 5, 6 and 7.
     */
    boolean fristLoad= false;

    // 0: 待申请权限，1: 已启动登录页，2: 已处理
    private int loginState;
    /**
     * Set true in the constructor; getAdProvider returns null while it is false.
     */
    boolean calendarEnabled;
    /**
     * Counts consecutive back presses; dispatchTouchEvent resets it on every touch, so the second
     * press only exits if no touch came between the two presses.
     */
    int backPressCount = 0;

    /**
     * Passing null to super.onCreate discards the saved state, so the fragment manager restores
     * none of the earlier fragments and initFragments builds a fresh set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // A launcher intent that arrives while this activity is not the root of its task is
        // finished at once, so the existing task comes to the front instead of a second copy
        // stacking up.
        if (!isTaskRoot()&&getIntent()!=null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        mTabSettings = new DefaultViewPrefs(this);
        mUpgradeHelper = new VersionUpgrader(this);
        // Without privacy consent only the dialog is shown and loadingComplete stays false, so
        // most lifecycle callbacks return early and none of initApp runs here.
        if(!((CocoApp)getApplication()).isPrivacyAccepted()){
            showPrivacyDialog();
        }else{
            loadingComplete = true;
            initApp();
        }

        // Registered on both branches; each GroupCalendarUpdate is observed on the main thread and
        // re-sent as a schedule.update broadcast, which this activity only handles after
        // registerActionReceiver has run. onPause unregisters every bus subscription once the
        // activity is finishing.
        RxBus.getDefault().register(this, RxBus.getDefault().toObservable(GroupCalendarUpdate.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupCalendarUpdate -> {
                    Log.d(getLocalClassName(), "group calendar update " + groupCalendarUpdate);
                    sendBroadcast(new Intent("coco.action.schedule.update"));
                }));
    }

    /**
     * 初始化权限映射表（预加载所有需要的权限描述）
     */
    public MainTab() {
        // Keys are manifest permission names and values are the labels shown to users; the map is
        // filled once per instance.
        permissionLabels.put("android.permission.READ_PHONE_STATE", "电话权限");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限");
        permissionLabels.put("android.permission.READ_CALENDAR", "日历权限");
        permissionLabels.put("android.permission.ACCESS_FINE_LOCATION", "定位权限");
        // Starting at 0 means the first onResume asks for permissions after 2 s, unless initApp
        // has moved the state to 1 for a launcher start.
        loginState = 0;
        calendarEnabled = true;
        backPressCount = 0;
        pause = false;
        deferredRefresh = false;
    }

    /**
     * True until onCreate finds privacy accepted; onPause, onRestart, onUserLeaveHint,
     * onWindowFocusChanged, onResume and onBackPressed all test it before using app state.
     */
    private boolean notReady() {
        return !loadingComplete;
    }

    /**
     * Builds a bottom-anchored, full-width consent dialog that back presses and outside taps
     * cannot dismiss, so the user can only leave it through the layout's own clickable views.
     */
    private void showPrivacyDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        Dialog dlg = new Dialog(this, R.style.NoTitleDialog);
        View layout = inflater.inflate(R.layout.dialog_privacy, null);
        TextView privacyText = layout.findViewById(R.id.tv_privacy_text);
        TextView protocol = layout.findViewById(R.id.tv_protocol);
        protocol.setOnClickListener(new PrivacyProtocolClickListener(this));

        TextView toActivity = layout.findViewById(R.id.tv_to_activity);
        toActivity.setOnClickListener(new PrivacyConfirmClickListener(this, dlg));

        String content = "请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。<br>你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

        // The cast below relies on Html.fromHtml returning a mutable spannable, which is what lets
        // spans be added after parsing.
        Spanned text = Html.fromHtml(content);
        Spannable spannable = (Spannable) text;
        // Both spans use fixed character ranges of the parsed text, 113 to 119 and 120 to 126, so
        // any edit to the content string shifts what they cover and needs new offsets.
        spannable.setSpan(new UserAgreementSpan(this), 113, 119, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this), 120, 126, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyText.setText(text);
        // LinkMovementMethod is what routes taps inside the text to the clickable spans; without
        // it the spans would show but not react.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());


        dlg.setContentView(layout);

        dlg.setCancelable(false);
        dlg.show();

        // The layout is applied after show, once the dialog window exists, to make it span the
        // screen width at the bottom.
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Runs only once privacy is accepted: it starts the channel config fetch, prepares the image
     * loader if needed, routes launcher starts through the lock and login screens, then builds the
     * views now or after 500 ms.
     */
    final void initApp(){
        fetchUserInfo();
        appStartTime = CocoApp.startTime;
        // Turns off WebView remote debugging for the whole process.
        WebView.setWebContentsDebuggingEnabled(false);
        if (!ImageLoader.getInstance().isInited()) {
            CocoApp.initImageLoader(getApplicationContext());
        }
        // Like every logEvent call, this is dropped silently unless privacy consent has been
        // given.
        logEvent(this, "681_MainTab", "onCreate");
        // A launcher start first shows the Login screen, then the lock the user turned on (request
        // 2: a lock left without passing it closes the app).
        // loginState becomes 1, so the first onResume after it skips the permission request and
        // resets the state to 0 instead.
        if (getIntent() != null && getIntent().getCategories() != null) {
            // Only the first launcher category found matters; the loop breaks right after handling
            // it.
            for (String categories : getIntent().getCategories()) {
                if ("android.intent.category.LAUNCHER".equals(categories)) {
                    logEvent(this, "681_MainTab", "启动Login页");
                    ProtectToolsPrefs protectTools = new ProtectToolsPrefs(this);
                    if (protectTools.isGestureCode()) {
                        // A gesture lock takes precedence over a fingerprint lock, and at most one
                        // of them is started.
                        startActivityForResult(new Intent(this, VerifyGestureActivity.class).putExtra("is_from_start", true), 2);
                    } else if (protectTools.isFingerprintCode()) {
                        startActivityForResult(new Intent(this, FingerprintActivity.class).putExtra("is_support_pwd", true), 2);
                    }
                    startActivity(new Intent(this, Login.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    isFromLogin = true;
                    loginState = 1;
                    break;
                }
            }
        }

        messageManager=new MessageBoxSync(this);
        mVipPrefs = new VipPrefs(this);
        // The value read here is kept for this instance's whole life and decides the intro banner
        // and ad-update filtering.
        fristLoad= mUpgradeHelper.consumeFirstOpen();
        // For a launcher start, DeferredInitRunnable builds the views 500 ms later, so during that
        // gap viewsReady is false and the tabs and fragments arrays are empty.
        if (isFromLogin) {
            handler.postDelayed(new DeferredInitRunnable(this), 500);
        } else {
            initViews();
        }
        // The daily data fetch runs on both paths and does not wait for the views.
        fetchDailyData();
    }

    /**
     * Order matters here: the layout must be inflated before any lookup, initFragments must fill
     * the slots before selectTab, and the receiver is registered only after the fragment slots
     * exist, because onReceive casts every slot.
     */
    final void initViews(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_tab);
        initCalendarData();
        mFragmentManager =getSupportFragmentManager();
        contentFrame =findViewById(R.id.content);
        tabBar=findViewById(R.id.tab);
        // Tab 下标此时尚未初始化，5 即月视图
        int mode=0;
        // Default-view setting 2 selects the month slot and also makes it the default tab; for
        // example, setting 2 with no tab_position extra gives mode 5, while an extra of 3
        // overrides it to the discovery tab.
        if(mTabSettings.getDefaultState()==2){
            defaultTab=5;
            mode=5;
        }
        if(getIntent()!=null)
            mode=getIntent().getIntExtra("tab_position",mode);
        faxianIcon=findViewById(R.id.bar_faxian).findViewById(R.id.icon);
        faxianMark=findViewById(R.id.bar_faxian).findViewById(R.id.mark);
        initFragments();

        tabs[0] = findViewById(R.id.bar_personal);
        tabs[0].setOnClickListener(new PersonalTabClickListener(this));
        tabs[1] = findViewById(R.id.bar_group);
        tabs[1].setOnClickListener(new GroupTabClickListener(this));
        tabs[2] = findViewById(R.id.bar_note);
        tabs[2].setOnClickListener(new NoteTabClickListener(this));
        tabs[3] = findViewById(R.id.bar_faxian);
        tabs[3].setOnClickListener(new FaxianTabClickListener(this));
        tabs[4] = findViewById(R.id.bar_more);
        tabs[4].setOnClickListener(new MoreTabClickListener(this));
        // For a logged-in user, every subscribed calendar returned has its title and colour stored
        // under its numeric id as a string, and then one schedule.update broadcast follows; a null
        // list stores and broadcasts nothing.
        if(AccountHelper.isLoginEnabled(this)){
            MyGroupModel model = new MyGroupModel(this);
            model.syncSubscribedCalendars(datas -> {
                if(datas!=null){
                    GroupSyncPrefs groupSyncPrefs = GroupSyncPrefs.getInstance(this);
                    for(int i = 0;i<datas.size();i++){
                        String calendarId = ""+datas.get(i).getCalendarID();
                        groupSyncPrefs.setName(calendarId,datas.get(i).getTitle());
                        groupSyncPrefs.setColor(calendarId,datas.get(i).getColor());
                    }
                    sendBroadcast(new Intent("coco.action.schedule.update"));
                }
            });
        }
        // This first call runs with currentTab at -1, so it always adds and shows the chosen
        // fragment.
        selectTab(mode);
        initTabIcons();
        registerActionReceiver();
        updateMessageBadge();
        updatePromoBadge();
        showTimezoneDialog();
        SyncScheduler.refreshAll(this);
        checkPunchTasks();
        handleWidgetIntent();

        if(getIntent()!=null && getIntent().hasExtra("notify_week")){
            logEvent(this, "621_NotifyWeekCalendar", "点击通知栏");
        }

        // When statistics are off and their expiry time has passed, the stat receiver component is
        // disabled; DONT_KILL_APP keeps the running process alive through the change.
        if (!EventLogger.isStatEnabled(this) && EventLogger.getStatExpireTime(this) < System.currentTimeMillis()) {
            ComponentName cmpName = new ComponentName(this, StatReceiver.class);
            getPackageManager().setComponentEnabledSetting(cmpName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        // Set last, so touch, back and new-intent handling only start using tabs and fragments
        // once everything above is in place.
        viewsReady = true;
    }

    private void initCalendarData(){
        CalendarScheduleStore db=new CalendarScheduleStore(this);
        long time=db.getPrimaryCalendarId();
        // A primary calendar id of zero means no local calendar exists yet, so a default one
        // is created. The cache warm-up task only runs for a logged-in user who has existing data.
        if(time<=0) {
            // The calendar store decides the id and content of the new default calendar; nothing
            // else is set up for it here.
            db.createDefaultCalendar();
        }else{
            if(AccountHelper.isLoginEnabled(this)){
                new CacheWarmupTask(this,this).execute();
            }
        }
    }

    /**
     * Assigns the slot constants and then fills every slot, reusing a fragment already held by the
     * manager under the slot's tag. Slot 6 must be filled before 7 and 8, which only copy it, and
     * because getFragmentTag maps 7 and 8 to the tag of 6, a tag lookup for them finds the week
     * fragment.
     */
    private void initFragments(){
        personalTab =0;
        groupTab=1;
        noteTab=2;
        faxianTab=3;
        moreTab=4;
        monthTab =5;
        weekTab=6;
        threeDaysTab=7;
        twoDaysTab=8;
        scheduleTab=9;

        for(int i=0;i<10 ;i++){
            String name=getFragmentTag(i);
            Fragment fragment=mFragmentManager.findFragmentByTag(name);
            if(fragment!=null){
                fragments[i]=fragment;
                continue;
            }
            Calendar calendar = null;
            // When launched from an alarm notification, the personal and month presenters receive
            // the alarm time from extra_calendar, falling back to now; in every other case they
            // receive null.
            if("from_notification_alarm".equals(getIntent().getStringExtra("extra_from"))){
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getIntent().getLongExtra("extra_calendar",System.currentTimeMillis()));
            }
            switch (i){
                case 0:
                    PersonalCalendarFragment personalFragment = new PersonalCalendarFragment();
                    personalFragment.setDateListener(new DayViewCallback(this));
                    new PersonalCalendarPresenter(this, personalFragment, calendar);
                    fragments[i]=personalFragment;
                    break;
                case 1:
                    fragments[i]=new MyGroupFragment();
                    break;
                case 2:
                    fragments[i]=new NoteListFragment();
                    break;
                case 3:
                    fragments[i]=new FaxianFragment();
                    break;
                case 4:
                    fragments[i]=new MyMoreFragment();
                    break;
                case 5:
                    PersonalCalendarMonthFragment calendarMonthFragment = new PersonalCalendarMonthFragment();
                    calendarMonthFragment.setSelectionListener(new MonthViewCallback(this));
                    new MonthCalendarPresenter(this, calendarMonthFragment, calendar);
                    fragments[i] = calendarMonthFragment;
                    break;
                case 6:
                    WeekViewFragment weekFragment = new WeekViewFragment();
                    weekFragment.setListener(new WeekViewCallback(this));
                    fragments[i]=weekFragment;
                    break;
                case 7:
                    // Slots 7 and 8 share the week fragment, and selectTab tells them apart only
                    // through setDayCount.
                    fragments[i]=fragments[weekTab];
                    break;
                case 8:
                    fragments[i]=fragments[weekTab];
                    break;
                case 9:
                    ScheduleListFragment scheduleListFragment = new ScheduleListFragment();
                    scheduleListFragment.setOnCategorySelectListener(new ScheduleListCallback(this));
                    fragments[i] = scheduleListFragment;
                    break;
            }
        }
    }

    /**
     * Posts DelayedCheckRunnable one second later on a fresh handler, so pausing the activity does
     * not cancel it.
     */
    final void postDelayedCheck() {
        new Handler().postDelayed(new DelayedCheckRunnable(this), 1000L);
    }

    /**
     * Only runs while the free-VIP dialog flag is set and the user is not a workspace user. A user
     * with an id gets UpdateCheckTask at once with its dialog turned off, unless the timezone flag
     * is set; a user without an id gets UpdateCheckRunnable after 5 s.
     */
    final void checkUpdatePrompt() {
        if (mVipPrefs.isShowFreeVipDialog() && !Account.isWorkspaceUser(this)) {
            if (Account.hasUserId(this)) {
                if (!mVipPrefs.isTimezone()) {
                    new UpdateCheckTask(this, this).setShowDialog(false).execute(new Void[0]);
                }
            } else {
                new Handler().postDelayed(new UpdateCheckRunnable(this), 5000L);
            }
        }
    }

    /**
     * The badge can show on at most two qualifying launches per day, and only when login is
     * disabled or local data is pending. Worked case: stored count 0 → set to 1 and shown; next
     * launch, count 1 → set to 2, shown, then reset to 0 with today's yyyyMMdd key stored; a later
     * launch the same day matches the key and does nothing.
     */
    private void updatePromoBadge(){
        moreMark=findViewById(R.id.bar_more_mark);
        ReddotPrefs reddotPrefs =new ReddotPrefs(this);
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
        String currentDate = dateFormat.format(new Date());
        // The date key uses the default locale and time zone, so a time zone change can move the
        // day boundary.
        if (!currentDate.equals(reddotPrefs.getTime())) {
            if (!AccountHelper.isLoginEnabled(this) || countPendingItems() > 0) {
                int state = reddotPrefs.getFristEnterCount();
                if (state < 2) {
                    reddotPrefs.setFristEnterCount(state + 1);
                    moreMark.setVisibility(View.VISIBLE);
                }
                if (state == 1) {
                    reddotPrefs.setFristEnterCount(0);
                    reddotPrefs.setTime(currentDate);
                }
            }
        }
    }

    /**
     * Adds the unsynced schedule count, the birthday store count and the unsynced note count; any
     * nonzero total makes the promo badge eligible for a logged-in user.
     */
    private int countPendingItems() {
        CalendarScheduleStore calendarStore = new CalendarScheduleStore(this);
        int calCount = calendarStore.getUnsyncedCount();
        BirthdayDao birthStore = new BirthdayDao(this);
        int bdayCount = birthStore.count();
        NoteDao noteStore = new NoteDao(this);
        int noteCount = noteStore.countUnsynced();
        return calCount + bdayCount + noteCount;
    }

    /**
     * The unread message count and the group activity mark are updated separately; a count of 0 or
     * less hides the number, and the mark follows the group dynamic status.
     */
    private void updateMessageBadge(){
        TextView unreadCount = findViewById(R.id.bar_more_message_count);
        ImageView msgMark = findViewById(2131232932);
        int count = messageManager.getMyMessageCount();
        if (count > 0) {
            unreadCount.setText(MessageBoxSync.formatCount(count));
            unreadCount.setVisibility(View.VISIBLE);
        } else {
            unreadCount.setVisibility(View.GONE);
        }
        if(messageManager.getGroupDynamicStatus()) {
            msgMark.setVisibility(View.VISIBLE);
        }else{
            msgMark.setVisibility(View.GONE);
        }
    }

    /**
     * One dynamic receiver handles all these actions until onDestroy unregisters it, so a new
     * action needs both a filter entry here and a branch in onReceive.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.after.logout");
        filter.addAction("coco.action.birthday.update");
        filter.addAction("coco.action.calendar.update");
        filter.addAction("coco.action.firstday.change");
        filter.addAction("coco.action.follow.update");
        filter.addAction("coco.action.logo.update");
        filter.addAction("coco.action.message.update");
        filter.addAction("coco.action.note.update");
        filter.addAction("coco.action.schedule.update");
        filter.addAction("coco.action.WEATHER_UPDATE");
        filter.addAction("coco.action.weather.add.delete.sequence.update");
        filter.addAction("coco.action.calendar.follow.change");
        filter.addAction("com.coco.action.slq.change");
        filter.addAction("com.coco.action.hot_spot_update");
        filter.addAction("coco.action.calendar.sequence.update");
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("coco.action.after.login");
        filter.addAction("com.coco.action.tool");
        filter.addAction("coco.action.location.happen.change");
        filter.addAction("com.coco.action.account.update");
        filter.addAction("com.coco.action.group.detail.update");
        filter.addAction("com.coco.action.group.cal.logo.update");
        filter.addAction("com.coco.action.group.schedule.update");
        filter.addAction("coco.action.punch.task.update");
        filter.addAction("coco.action.punch.task.sync");
        filter.addAction("com.coco.action.traffic.update");
        filter.addAction("coco.action.quick.update.time");
        filter.addAction("coco.action.ad.update");
        filter.addAction("com.coco.action.group.user.update");
        filter.addAction("coco.action.vip.update");
        filter.addAction("coco.action.holiday.change");
        filter.addAction("coco.action.corner.ad.change");
        filter.addAction("coco_action_pending_change");
        filter.addAction("coco_action_festival_change");
        filter.addAction("coco_action_group_cal_put_top_update");
        filter.addAction("coco_action_default_view_change");
        registerReceiver(actionReceiver, filter);
    }

    /**
     * Runs on the main thread, as registerReceiver does by default, and reads every slot on each
     * broadcast. Each branch only calls fragments whose isAdded is true, because slots that were
     * never selected have not been added to the manager yet.
     */
    class ActionReceiver extends BroadcastReceiver {
        final MainTab outer = MainTab.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            final PersonalCalendarFragment personalFrag= (PersonalCalendarFragment) fragments[personalTab];
            final MyGroupFragment groupFrag= (MyGroupFragment) fragments[groupTab];
            final NoteListFragment noteFrag= (NoteListFragment) fragments[noteTab];
            final FaxianFragment faxianFrag= (FaxianFragment) fragments[faxianTab];
            final MyMoreFragment moreFrag= (MyMoreFragment) fragments[moreTab];
            final PersonalCalendarMonthFragment monthFrag= (PersonalCalendarMonthFragment) fragments[monthTab];
            final ScheduleListFragment scheduleFrag = (ScheduleListFragment) fragments[scheduleTab];
            final WeekViewFragment weekViewFrag = (WeekViewFragment) fragments[weekTab];
            // The minute tick is checked first and returns right away, so the most frequent
            // broadcast skips all the other comparisons; only the week view reacts to it.
            if(intent.getAction().equals(Intent.ACTION_TIME_TICK)&&weekViewFrag!=null&&weekViewFrag.isAdded()){
                weekViewFrag.onTimeTick();
                return;
            }
            if(intent.getAction().equals("coco.action.calendar.follow.change")||intent.getAction().equals("coco.action.calendar.sequence.update")){

            }else{
                if(intent.getAction().equals("com.coco.action.tool")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshTools();
                }else if(intent.getAction().equals("coco.action.message.update")){
                    updateMessageBadge();
                    if(personalFrag.isAdded())
                        personalFrag.refreshMessages();
                    if(monthFrag.isAdded()){
                        monthFrag.refreshMessages();
                    }
                    if(scheduleFrag.isAdded()){
                        scheduleFrag.refreshMessages();
                    }
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.refreshMessages();
                    }
                } else if(intent.getAction().equals("coco.action.logo.update")){
                    if(moreFrag.isAdded())
                        moreFrag.refreshAccount();
                } else if(intent.getAction().equals("coco.action.after.logout")){
                    // Logout clears group state before reloading calendars, then rebuilds the
                    // discovery icon and label, because the workspace status can change with the
                    // account.
                    if(groupFrag.isAdded()){
                        groupFrag.onLogout();
                        groupFrag.refreshCalendars();
                    }
                    if(moreFrag.isAdded())
                        moreFrag.refreshAccount();
                    if(scheduleFrag.isAdded())
                        scheduleFrag.onLogout();
                    if(personalFrag.isAdded())
                        personalFrag.onLogout();
                    if(noteFrag.isAdded()){
                        noteFrag.refreshNotes();
                    }
                    updateFaxianTab();
                    if(faxianFrag.isAdded())
                        faxianFrag.refresh();
                }else if(intent.getAction().equals("coco.action.calendar.update")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshCalendars();
                    if(monthFrag.isAdded()){
                        monthFrag.refreshCalendars();
                    }
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.refreshCalendars();
                    }
                    if(groupFrag.isAdded())
                        groupFrag.refreshCalendars();
                    if(scheduleFrag.isAdded()){
                        scheduleFrag.refreshCalendars();
                    }
                }else if(intent.getAction().equals("coco.action.follow.update")){

                }else if(intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)||intent.getAction().equals(Intent.ACTION_TIME_CHANGED)||intent.getAction().equals(Intent.ACTION_DATE_CHANGED)){
                    if(personalFrag.isAdded()){
                        personalFrag.onTimeChanged();
                        personalFrag.refreshToday();
                    }
                    if(monthFrag.isAdded())
                        monthFrag.onTimeChanged();
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.onTimeChanged();
                    }
                    if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    }
                }else if(intent.getAction().equals("coco.action.schedule.update")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshSchedules();
                    if(scheduleFrag.isAdded()){
                        scheduleFrag.refreshSchedules();
                    }
                    if(monthFrag.isAdded()){
                        monthFrag.refreshSchedules();
                    }
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.refreshSchedules();
                    }
                    if(groupFrag.isAdded())
                        groupFrag.reloadGroups();
                    if(moreFrag.isAdded()){
                        moreFrag.refreshSchedules();
                    }
                }else if(intent.getAction().equals("coco.action.birthday.update")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshBirthdays();
                    if(scheduleFrag.isAdded()){
                        scheduleFrag.refreshBirthdays();
                    }
                    if(monthFrag.isAdded()){
                        monthFrag.refreshBirthdays();
                    }
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.refreshBirthdays();
                    }
                    if(moreFrag.isAdded()){
                        moreFrag.refreshBirthdays();
                    }
                }else if(intent.getAction().equals("coco.action.note.update")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshNotes();
                    if(monthFrag.isAdded()){
                        monthFrag.refreshNotes();
                    }
                    if(weekViewFrag.isAdded()){
                        weekViewFrag.refreshNotes();
                    }
                    if(noteFrag.isAdded())
                        noteFrag.refreshNotes();
                    if(scheduleFrag.isAdded()){
                        scheduleFrag.refreshNotes();
                    }
                }else if (intent.getAction().equals("coco.action.WEATHER_UPDATE")||intent.getAction().equals("coco.action.weather.add.delete.sequence.update")){
                    if(personalFrag.isAdded()){
                        personalFrag.refreshTools();
                    }
                    if(faxianFrag.isAdded()){
                        faxianFrag.refresh();
                    }
                } else if (intent.getAction().equals("coco.action.firstday.change")) {
                    if (personalFrag.isAdded())
                        personalFrag.onFirstDayChanged();
                    if(monthFrag.isAdded()){
                        if(transaction==null)
                            transaction = mFragmentManager.beginTransaction();
                        transaction.remove(monthFrag);
                        transaction.commitNowAllowingStateLoss();
                        transaction = null;
                        PersonalCalendarMonthFragment frag=new PersonalCalendarMonthFragment();
                        frag.setSelectionListener(new ReloadedMonthViewCallback(this));
                        new MonthCalendarPresenter(MainTab.this, frag, Calendar.getInstance());
                        fragments[monthTab] = frag;
                        // If the month view was current, currentTab is cleared first so that
                        // selectTab adds and shows the new fragment instead of returning early.
                        int reselectTab = currentTab;
                        if (reselectTab == monthTab) {
                            currentTab = -1;
                        }
                        selectTab(reselectTab);
                    }
                } else if (intent.getAction().equals("coco.action.after.login")) {
                    if(moreFrag.isAdded())
                        moreFrag.refreshAccount();
                    SubscribeManager.getInstance().fetchSubscribedCalendars(MainTab.this);
                    loadGroupData();
                    updateFaxianTab();
                    if(faxianFrag.isAdded())
                        faxianFrag.refresh();
                    resetState();
                    if(personalFrag.isAdded()){
                        personalFrag.onLogin();
                    }
                    refreshCurrentFragments();
                    if (scheduleFrag.isAdded()) {
                        scheduleFrag.onLogin();
                    }
                    if(groupFrag.isAdded()){
                        groupFrag.reloadGroups();
                    }
                    if (AccountHelper.isLoginEnabled(MainTab.this)) {
                        PunchTaskManager.syncTasks(MainTab.this);
                    }
                    loadPendingList();
                } else if (intent.getAction().equals("coco.action.location.happen.change")) {
                    if (personalFrag.isAdded()) {
                        personalFrag.refreshTools();
                        // A broadcast that carries the isFailure extra only refreshes the tools;
                        // otherwise data is reloaded with clearing and the traffic manager is
                        // refreshed with true.
                        if(!intent.hasExtra("isFailure")){
                            reloadData(true);
                            setSyncEnabled(true);
                        }
                    }
                    if (faxianFrag.isAdded()) {
                        faxianFrag.refresh();
                    }
                } else if (intent.getAction().equals("com.coco.action.hot_spot_update")) {
                    if(personalFrag.isAdded()){
                        personalFrag.refreshHotSpots();
                    }
                } else if (intent.getAction().equals("coco_action_pending_change")) {
                    if(personalFrag.isAdded()){
                        personalFrag.refreshPending();
                    }
                } else if (intent.getAction().equals("com.coco.action.account.update")) {
                    if (moreFrag.isAdded()) {
                        moreFrag.refreshAccount();
                    }
                    if (groupFrag.isAdded()) {
                        groupFrag.reloadGroups();
                    }
                } else if (intent.getAction().equals("com.coco.action.group.detail.update")) {
                    if (groupFrag.isAdded()) {
                        groupFrag.refreshGroups();
                    }
                } else if (intent.getAction().equals("com.coco.action.group.cal.logo.update")) {
                    if (groupFrag.isAdded()) {
                        groupFrag.refreshGroups();
                    }
                } else if (intent.getAction().equals("com.coco.action.group.schedule.update")) {
                    SubscribeManager.getInstance().startSync(context);
                    if (groupFrag.isAdded()) {
                        groupFrag.refreshGroups();
                    }
                } else if (intent.getAction().equals("coco.action.punch.task.update") || intent.getAction().equals("coco.action.punch.task.sync")) {
                    if (personalFrag.isAdded()) {
                        personalFrag.refreshPunchTasks();
                    }
                } else if (intent.getAction().equals("com.coco.action.traffic.update")) {
                    if (personalFrag.isAdded()) {
                        personalFrag.refreshTraffic();
                    }
                } else if (intent.getAction().equals("coco.action.quick.update.time")) {
                    if (personalFrag.isAdded()) {
                        // A missing extra reads as 0, which means no jump; each calendar view
                        // reads the same time independently.
                        long time = intent.getLongExtra("time", 0);
                        if (time != 0)
                            personalFrag.jumpToTime(time);
                    }
                    if (monthFrag.isAdded()) {
                        long time = intent.getLongExtra("time", 0);
                        if (time != 0)
                            monthFrag.jumpToTime(time);
                    }
                    if(weekViewFrag.isAdded()){
                        long time = intent.getLongExtra("time", 0);
                        if (time != 0) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(time);
                            weekViewFrag.showDate(calendar);
                        }
                    }
                } else if(intent.getAction().equals("coco.action.ad.update")){
                    // Codes 2, 5, 6 and 7 are handled on every launch, and other codes only when
                    // this is not a first load. For example, code 3 on a first load is ignored,
                    // while code 3 later reaches handleTabEvent and onAdUpdate. Code 7 also
                    // refreshes the ad views of all four calendar views.
                    int completeResult = intent.getIntExtra("extra_completed", 0);
                    if (completeResult == 2 || completeResult == 5 || completeResult == 6 || completeResult == 7 || !fristLoad) {
                        handleTabEvent(completeResult);
                        if (personalFrag.isAdded()) {
                            personalFrag.onAdUpdate(completeResult);
                        }
                        if (personalFrag.isAdded()&& completeResult == 7) {
                            personalFrag.refreshAdViews();
                        }
                        if (monthFrag.isAdded() && completeResult == 7) {
                            monthFrag.refreshAdViews();
                        }
                        if (weekViewFrag.isAdded() && completeResult == 7) {
                            weekViewFrag.refreshAdViews();
                        }
                        if (scheduleFrag.isAdded() && completeResult == 7) {
                            scheduleFrag.refreshAdViews();
                        }
                    }
                }else if(intent.getAction().equals("com.coco.action.group.user.update")){
                    if(groupFrag.isAdded()){
                        groupFrag.refreshGroups();
                    }
                }else if(intent.getAction().equals("coco.action.vip.update")){
                    reloadData(true);
                    if(moreFrag.isAdded()){
                        moreFrag.refreshVip();
                    }
                    if(personalFrag.isAdded()){
                        personalFrag.refreshCalendars();
                        personalFrag.refreshHotSpots();
                    }
                    if(faxianFrag.isAdded()){
                        faxianFrag.refresh();
                    }
                }else if(intent.getAction().equals("coco.action.holiday.change")){
                    if(personalFrag.isAdded())
                        personalFrag.refreshHolidays();
                    if(monthFrag.isAdded())
                        monthFrag.refreshHolidays();
                }else if(intent.getAction().equals("coco.action.corner.ad.change")){
                    if(personalFrag.isAdded()){
                        personalFrag.refreshCornerAd();
                    }
                }else if(intent.getAction().equals("coco_action_festival_change")){
                    if(personalFrag.isAdded()){
                        personalFrag.refreshFestivals();
                    }
                }else if(intent.getAction().equals("coco_action_group_cal_put_top_update")){
                    if(groupFrag.isAdded())
                        groupFrag.refreshGroups();
                }else if(intent.getAction().equals("coco_action_default_view_change")){
                    // Setting 1 maps to the personal slot, 2 to month, and anything else to the
                    // schedule list; the view switches at once and the default follows it.
                    int defaultView = mTabSettings.getDefaultState();
                    if(defaultView==1){
                        selectTab(personalTab);
                        defaultTab=personalTab;
                    }else if(defaultView==2){
                        selectTab(monthTab);
                        defaultTab=monthTab;
                    }else{
                        selectTab(scheduleTab);
                        defaultTab=scheduleTab;
                    }
                }
            }
        }
    }

    /**
     * Workspace users get the work icon and the 工作台 label. Everyone else gets the 发现 label with
     * the downloaded icon pair when both icons are loaded, or the bundled drawables when not,
     * unless customIcon is set. Unselected is matched through the negated state entry, selected
     * through the plain one.
     */
    final void updateFaxianTab(){
        if (!Account.isWorkspaceUser(this)) {
            if (!customIcon) {
                if (selectedIcon != null && normalIcon != null) {
                    StateListDrawable sld = new StateListDrawable();
                    sld.addState(new int[]{-android.R.attr.state_selected}, normalIcon);
                    sld.addState(new int[]{android.R.attr.state_selected}, selectedIcon);
                    faxianIcon.setImageDrawable(sld);
                } else {
                    StateListDrawable sld = new StateListDrawable();
                    sld.addState(new int[]{-android.R.attr.state_selected}, getResources().getDrawable(R.drawable.icon_faxian));
                    sld.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(R.drawable.icon_faxian_selected));
                    faxianIcon.setImageDrawable(sld);
                }
            }
            TextView text = findViewById(R.id.bar_faxian).findViewById(R.id.text);
            text.setText("发现");
        } else {
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{-android.R.attr.state_selected}, getResources().getDrawable(R.drawable.icon_work));
            sld.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(R.drawable.icon_work_seleted));
            faxianIcon.setImageDrawable(sld);
            TextView text = findViewById(R.id.bar_faxian).findViewById(R.id.text);
            text.setText("工作台");
        }
    }

    /**
     * Only workspace users load the pending list, and the result goes to PendingLoadCallback.
     */
    private void loadPendingList(){
        if (Account.isWorkspaceUser(this)) {
            PendingRepository pendingRepository = new PendingRepository(this);
            pendingRepository.loadPending(new PendingLoadCallback(this));
        }
    }

    private void initPreferences(){
        EventLogger.uploadDeviceInfo(this);
        EventLogger.uploadActiveStat(this);
    }

    private void initAnalytics() {
        StatisticsHelper.init(this);
    }

    /**
     * Starts a punch task sync only for a logged-in user whose stored punch JSON passes the string
     * check and parses as an array with at least one element; a parse error is printed and nothing
     * is synced.
     */
    private void checkPunchTasks() {
        PunchTaskPrefs punchTaskPrefs = new PunchTaskPrefs(this);
        String punchTasks = punchTaskPrefs.getPunchJson();
        if (AccountHelper.isLoginEnabled(this) && !r.a(punchTasks)) {
            try {
                JSONArray jsonArray = new JSONArray(punchTasks);
                if (jsonArray.length() > 0) {
                    PunchTaskManager.syncTasks(this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a yyyy-MM-dd key for today; if a motto is already stored for that key nothing is
     * loaded, otherwise TalkLoader fetches it with the same key and preferences.
     */
    private void fetchDailyData() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(calendar.getTime());
        LifeInfoPreferences mLifePreferences = new LifeInfoPreferences(this);
        String[] saver = mLifePreferences.getMotto(date);
        if (saver != null) {
            return;
        }
        new TalkLoader(this, date, mLifePreferences).execute();
    }

    /**
     * Returns the cached back-to-today ad while calendarEnabled is true and null otherwise, so
     * callers must handle null.
     */
    public BackTodayAd getAdProvider() {
        if (calendarEnabled) {
            return CachedAdManager.getBackTodayAd(this);
        }
        return null;
    }

    /**
     * 跳转到日程Tab
     */
    final void showScheduleTab() {
        // Also makes the schedule list the default, which changes what buildDateIntent reports
        // afterwards.
        selectTab(scheduleTab);
        defaultTab = scheduleTab;
    }

    /**
     * Non-workspace users get their icons through the banner loader callback; workspace users get
     * the work icon straight away.
     */
    private void initTabIcons() {
        if (!Account.isWorkspaceUser(this)) {
            BannerLoader.loadBanners(this, new BannerLoadCallback(this));

        } else {
            updateFaxianTab();
        }
    }

    /**
     * Does nothing until all three static icons have loaded.
     */
    final void applyTabIcons() {
        if (selectedIcon != null && normalIcon != null && cornerIcon != null) {
            TabIconLoader.apply(faxianIcon, faxianMark, normalIcon, cornerIcon, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Marked before teardown so code still running after this point can see that the activity
        // is going away.
        destroyed = true;

        // The receiver is only registered in initViews, so an instance that never got past the
        // privacy dialog throws IllegalArgumentException here; it is caught so destruction
        // continues.
        if(actionReceiver!=null){
            try {
                unregisterReceiver(actionReceiver);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        super.onDestroy();
        CocoApp.setMainTabRunning(false);
        // Killing the process comes after super.onDestroy and the running flag are done, so the
        // activity's own teardown finishes first.
        if(exit){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logEvent(this, "681_MainTab", "onNewIntent");
        // setIntent makes every later getIntent read the new intent, including the checks in
        // onResume.
        setIntent(intent);
        // The tab_position extra is ignored until the views are ready, and choosing the discovery
        // tab this way also hides the whole tab bar.
        if(getIntent()!=null&&getIntent().hasExtra("tab_position") && viewsReady){
            selectTab(getIntent().getIntExtra("tab_position", personalTab));
            if(currentTab == faxianTab){
                tabBar.setVisibility(View.GONE);
            }
        }
        handleAlarmIntent(getIntent());
    }

    /**
     * For alarm notification intents, moves the personal and month views to extra_calendar
     * (falling back to now), but only those views that are already added.
     */
    private void handleAlarmIntent(Intent intent) {
        if ("from_notification_alarm".equals(intent.getStringExtra("extra_from"))) {
            final PersonalCalendarFragment pFrag = (PersonalCalendarFragment) fragments[personalTab];
            if(pFrag != null && pFrag.isAdded()){
                long time = intent.getLongExtra("extra_calendar",System.currentTimeMillis());
                pFrag.jumpToTime(time);
            }
            final PersonalCalendarMonthFragment mFrag = (PersonalCalendarMonthFragment) fragments[monthTab];
            if(mFrag != null && mFrag.isAdded()){
                long time = intent.getLongExtra("extra_calendar",System.currentTimeMillis());
                mFrag.jumpToTime(time);
            }
        }
    }

    /**
     * Only event id 7 leads to resetState; every other id returns without effect.
     */
    private void handleTabEvent(int eventId) {
        if (7 == eventId) {
            resetState();
        }
    }

    private void resetState(){
    }

    /**
     * Starts MainTabInitTask with the clear flag, then reloads the pending list, which itself only
     * acts for workspace users.
     */
    private void reloadData(boolean clearData){
        MainTabInitTask initTask=new MainTabInitTask(this,clearData);
        initTask.execute();
        loadPendingList();
    }

    /**
     * Skips the config fetch when the channel is null or empty; the task runs on the thread pool
     * executor, so it does not queue behind AsyncTasks started with execute.
     */
    private void fetchUserInfo() {
        String cocoChannel = ScreenUtils.getChannel(this);

        if (cocoChannel != null && !cocoChannel.isEmpty()) {
            LatestConfigTask infoWatcher = new LatestConfigTask(this, cocoChannel);
            infoWatcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Positions 6, 7 and 8 collapse to 6, so the three day-count variants share one tag and one
     * fragment: 7 gives android:switcher:6, while 3 gives android:switcher:3.
     */
    public String getFragmentTag(long position) {
        if (position == weekTab || position == threeDaysTab || position == twoDaysTab) {
            position = weekTab;
        }
        return "android:switcher:" + position;
    }

    /**
     * The else-if chain logs and clears only the first widget-added flag it finds on each call,
     * leaving any other set flags for later launches; each click extra on the intent is then
     * logged on its own.
     */
    private void handleWidgetIntent() {
        WidgetStatisticsPrefs widgetStatisticsPreferences = new WidgetStatisticsPrefs(MainTab.this);
        if(widgetStatisticsPreferences.isWidget1x1()){
            widgetStatisticsPreferences.setWidget1x1(false);
            logEvent(this, "641_Add_Widget", "日历1x1");
        }else if(widgetStatisticsPreferences.isWidget4x1()){
            widgetStatisticsPreferences.setWidget4x1(false);
            logEvent(this, "641_Add_Widget", "日历4x1");
        }else if(widgetStatisticsPreferences.isWidget4x2()){
            widgetStatisticsPreferences.setWidget4x2(false);
            logEvent(this, "641_Add_Widget", "天气数字钟4x2");
        }else if(widgetStatisticsPreferences.isWidgetMonth4x3()){
            widgetStatisticsPreferences.setWidgetMonth4x3(false);
            logEvent(this, "641_Add_Widget", "日历4x3");
        }else if(widgetStatisticsPreferences.isWidgetSchedule4x3()){
            widgetStatisticsPreferences.setWidgetSchedule4x3(false);
            logEvent(this, "641_Add_Widget", "日程列表4x3");
        }else if(widgetStatisticsPreferences.isWidgetSchedule4x4()){
            widgetStatisticsPreferences.setWidgetSchedule4x4(false);
            logEvent(this, "641_Add_Widget", "综合视图4x4");
        }
        if(getIntent()!=null){
            Intent intent = getIntent();
            if(intent.hasExtra("widget4x2_date")){
                logEvent(this, "610_Widget", "widget4x2点击日期");
            }
            if(intent.hasExtra("widget4x4_date")){
                logEvent(this, "610_Widget", "widget4x4点击日期");
            }
            if(intent.hasExtra("widget4x1_faxian")){
                logEvent(this, "610_Widget", "widget4x1点击发现");
            }
            if(intent.hasExtra("widget4x1_calendar")){
                logEvent(this, "610_Widget", "widget4x1点击日历");
            }
            if(intent.hasExtra("scheduleWidget4x3_date")){
                logEvent(this, "610_Widget", "scheduleWidget4x3点击日期");
            }
            if(intent.hasExtra("scheduleWidget4x3_weather")){
                logEvent(this, "610_Widget", "scheduleWidget4x3点击天气");
            }
            if(intent.hasExtra("widget4x2_weather")){
                logEvent(this, "610_Widget", "widget4x2点击天气");
            }
            if(intent.hasExtra("widget4x2_time")){
                logEvent(this, "610_Widget", "widget4x2点击日期");
            }
            if(intent.hasExtra("widget4x2_maCalendar")){
                logEvent(this, "621_Widget", "widget4x2点击日历按钮");
            }
            if(intent.hasExtra("widget1x1")){
                logEvent(this, "610_Widget", "widget1x1");
            }
            if(intent.hasExtra("widget4x3_month")){
                logEvent(this, "610_Widget", "widget4x3点击月视图");
            }
            if(intent.hasExtra("widget4x3_date")){
                logEvent(this, "610_Widget", "widget4x3点击日期");
            }
            if(intent.hasExtra("widget4x4_month")){
                logEvent(this, "610_Widget", "widget4x4点击日历");
            }
            if(intent.hasExtra("widget4x4_schedule")){
                logEvent(this,"610_Widget","widget4x4点击日程");
            }
            if(intent.hasExtra("allList_widget_date")){
                logEvent(this,"681_Widget","widget4x4列表视图点击日期");
            }
        }
    }

    /**
     * Analytics events are dropped silently until privacy consent has been given.
     */
    final void logEvent(Context context, String key, String value) {
        if (!((CocoApp) getApplication()).isPrivacyAccepted()) {
            return;
        }
        MobclickAgent.onEvent(context, key, value);
    }

    /**
     * True only if a running process with this package name reports IMPORTANCE_FOREGROUND; a null
     * process list counts as background.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppInfos = am.getRunningAppProcesses();
        if (runningAppInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo appInfo : runningAppInfos) {
            if (appInfo.processName.equals(packageName) && appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns at once if the slot is already current. Otherwise it captures the outgoing view's
     * selected date, marks the bar button, applies that date and day count to the incoming
     * calendar view, then swaps visibility in one transaction.
     */
    void selectTab(int tabPosition){
        if(currentTab == tabPosition){
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(false);
        }
        final PersonalCalendarFragment personalFrag= (PersonalCalendarFragment) fragments[personalTab];
        final PersonalCalendarMonthFragment monthFrag= (PersonalCalendarMonthFragment) fragments[monthTab];
        final WeekViewFragment twoDaysFrag= (WeekViewFragment) fragments[twoDaysTab];
        final WeekViewFragment threeDaysFrag= (WeekViewFragment) fragments[threeDaysTab];
        final WeekViewFragment weekViewFrag = (WeekViewFragment) fragments[weekTab];

        // Starts as now, so on the first call (currentTab -1) no case matches and the incoming
        // personal or month view is set to the current time. Tabs without a date (1 to 4 and 9)
        // clear it, and the incoming view keeps its own date.
        Calendar lastCalendar = Calendar.getInstance();
        switch (currentTab) {
            case 0:
                lastCalendar.setTimeInMillis(personalFrag.getSelectedTime());
                break;
            case 1:
                lastCalendar = null;
                break;
            case 2:
                lastCalendar = null;
                break;
            case 3:
                lastCalendar = null;
                break;
            case 4:
                lastCalendar = null;
                break;
            case 5:
                lastCalendar.setTimeInMillis(monthFrag.getSelectedTime());
                break;
            case 6:
                // Cloned so that the week fragment changing its date later cannot alter the
                // captured value.
                lastCalendar = (Calendar) weekViewFrag.getSelectedDate().clone();
                break;
            case 7:
                lastCalendar = (Calendar) weekViewFrag.getSelectedDate().clone();
                break;
            case 8:
                lastCalendar = (Calendar) weekViewFrag.getSelectedDate().clone();
                break;
            case 9:
                lastCalendar = null;
                break;
        }
        // Slot 8 shows one day, slot 7 three and slot 6 seven, all in the same fragment. For
        // example, moving from month with time T to slot 7 calls showDate(T) and then
        // setDayCount(3).
        if(tabPosition==twoDaysTab){
            tabs[0].setSelected(true);
            if(lastCalendar!=null){
                twoDaysFrag.showDate(lastCalendar);
            }
            twoDaysFrag.setDayCount(1);
        }else if(tabPosition==threeDaysTab){
            tabs[0].setSelected(true);
            if(lastCalendar!=null){
                threeDaysFrag.showDate(lastCalendar);
            }
            threeDaysFrag.setDayCount(3);
        }else if(tabPosition==weekTab){
            tabs[0].setSelected(true);
            if(lastCalendar!=null){
                weekViewFrag.showDate(lastCalendar);
            }
            weekViewFrag.setDayCount(7);
        }else if(tabPosition==scheduleTab){
            tabs[0].setSelected(true);
        }else if(tabPosition==monthTab){
            tabs[0].setSelected(true);
            if(lastCalendar!=null){
                long time = lastCalendar.getTimeInMillis();
                // An added fragment can jump right away; a fragment not yet added only stores the
                // time, to be used once it is created. A time of 0 is skipped.
                if(time != 0 && monthFrag.isAdded()){
                    monthFrag.jumpToTime(time);
                } else if(time != 0){
                    monthFrag.setInitialTime(time);
                }
            }
        }else if(tabPosition==personalTab){
            tabs[0].setSelected(true);
            if(lastCalendar!=null){
                long time = lastCalendar.getTimeInMillis();
                if(time != 0 && personalFrag.isAdded()){
                    personalFrag.jumpToTime(time);
                } else if(time != 0){
                    personalFrag.setInitialTime(time);
                }
            }
        }else if(tabPosition==groupTab){
            tabs[1].setSelected(true);
        }else if(tabPosition==noteTab){
            tabs[2].setSelected(true);
        }else if(tabPosition==faxianTab){
            tabs[3].setSelected(true);
        }else if(tabPosition==moreTab){
            tabs[4].setSelected(true);
        }
        if (transaction == null) {
            transaction = mFragmentManager.beginTransaction();
        }
        // Hiding and showing do not move fragments through their lifecycle, so the outgoing
        // fragment's onPause and a reused fragment's onResume are called by hand here.
        if (currentTab != -1 && fragments[currentTab].isResumed()) {
            fragments[currentTab].onPause();
        }
        // A tag already in the manager means the fragment was added before, so it is resumed
        // instead of added again; switching from slot 6 to slot 7 finds the shared week fragment
        // this way.
        Fragment existingFragment = mFragmentManager.findFragmentByTag(getFragmentTag(tabPosition));

        if (existingFragment != null) {
            existingFragment.onResume();
        } else {
            Fragment targetFragment = fragments[tabPosition];
            if (!targetFragment.isAdded()) {
                transaction.add(contentFrame.getId(), targetFragment, getFragmentTag(tabPosition));
            }
        }
        // Hides every slot and then shows the target; the shared week fragment is hidden three
        // times and shown only if it is the target.
        for(int i=0;i<fragments.length;i++)
            transaction.hide(fragments[i]);
        transaction.show(fragments[tabPosition]);
        // The commit is asynchronous and tolerates running after state save; currentTab changes
        // right away, before the commit runs.
        transaction.commitAllowingStateLoss();
        transaction = null;
        currentTab = tabPosition;
    }

    /**
     * Describes the default view, not the one on screen. The personal, month and schedule defaults
     * give mode "month" with a long time; the week variants give mode "week" with the Calendar
     * itself. Any other default returns an empty intent.
     */
    public Intent buildDateIntent() {
        Intent result = new Intent();
        if (defaultTab == personalTab) {
            result.putExtra("mode", "month");
            final PersonalCalendarFragment frag= (PersonalCalendarFragment) fragments[personalTab];
            result.putExtra("date", frag.getSelectedTime());
        } else if (defaultTab == monthTab) {
            result.putExtra("mode", "month");
            final PersonalCalendarMonthFragment frag= (PersonalCalendarMonthFragment) fragments[monthTab];
            result.putExtra("date", frag.getSelectedTime());
        } else if (defaultTab == scheduleTab){
            result.putExtra("mode", "month");
            final ScheduleListFragment frag = (ScheduleListFragment) fragments[scheduleTab];
            result.putExtra("date", frag.getSelectedTime());
        } else if (defaultTab == weekTab  || defaultTab==threeDaysTab|| defaultTab==twoDaysTab){
            result.putExtra("mode", "week");
            final WeekViewFragment frag= (WeekViewFragment) fragments[weekTab];
            result.putExtra("date", frag.getSelectedDate());
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the back counter, so an exit needs two consecutive back presses with
        // no touch in between.
        backPressCount = 0;

        if(viewsReady){
            if(fragments[personalTab] != null && fragments[personalTab].isVisible()){
                // When the visible personal view consumes the touch, the event is still passed to
                // the normal dispatch, but true is returned no matter what that dispatch returns.
                if(((PersonalCalendarFragment)fragments[personalTab]).handleTouch(ev)){
                    super.dispatchTouchEvent(ev);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks only phone state and storage; if either is missing, both missing ones go out in one
     * request with code 1, and the flag that delays tab refreshes is set.
     */
    private void requestPermissions() {
        pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!pendingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[0]), 1);
            permissionRequested = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 1 turns off the first-show flag whatever the user granted, so onResume does
        // not ask again through that path.
        if (requestCode == 1) {
            mUpgradeHelper.setFirstShowPermission(false);
        }
    }

    /**
     * 刷新日历相关的Fragment
     */
    final void refreshCurrentFragments() {
        // Only calendar views that already exist and are added are refreshed; the others are
        // skipped.
        PersonalCalendarFragment personalFrag = (PersonalCalendarFragment) fragments[personalTab];
        PersonalCalendarMonthFragment monthFrag = (PersonalCalendarMonthFragment) fragments[monthTab];
        ScheduleListFragment scheduleFrag = (ScheduleListFragment) fragments[scheduleTab];
        WeekViewFragment weekFrag = (WeekViewFragment) fragments[weekTab];

        // 刷新所有日历相关Fragment
        if (personalFrag != null && personalFrag.isAdded()) personalFrag.refreshAdViews();
        if (weekFrag != null && weekFrag.isAdded()) weekFrag.refreshAdViews();
        if (monthFrag != null && monthFrag.isAdded()) monthFrag.refreshAdViews();
        if (scheduleFrag != null && scheduleFrag.isAdded()) scheduleFrag.refreshAdViews();
    }

    /**
     * Does nothing while login is disabled; otherwise MainTabLoadTask runs.
     */
    final void loadGroupData() {
        if (AccountHelper.isLoginEnabled(this)) {
            MainTabLoadTask loadTask = new MainTabLoadTask(this);
            loadTask.execute();
        }
    }

    /**
     * 首次获得焦点时执行的启动任务
     */
    private void runStartupTasks() {
        //起动异步
        if(startupPending){
            // Cleared first, so later focus changes skip everything below. Network-dependent work
            // runs only if a connection exists at this moment; the update dialog, background
            // thread, expired-event cleanup, alarm statistics and calendar load run either way.
            startupPending=false;

            // The banner appears only when the personal view is current at first focus.
            showIntroBanner();

            SyncHandler.getInstance().setupNotification(getApplicationContext());

            // Posts DelayedStartupRunnable 5 s later on a fresh handler that nothing cancels, even
            // if the activity pauses or finishes.
            new Handler().postDelayed(
                    new DelayedStartupRunnable(this), 5000L);
            if (NetworkHelper.isNetworkAvailable(this)) {
                initPreferences();
                initAnalytics();
                try {
                    if (Account.hasUserId(this)) {
                        Intent Intent=new Intent(this, NotifyService.class);
                        Intent.setAction("coco.action.GET_NOTIFY");
                        // From API 26 the services are started as foreground services; any
                        // exception while starting them is caught, so the rest of the startup
                        // batch still runs.
                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                            startForegroundService(Intent);
                        }else{
                            startService(Intent);
                        }
                    }
                    if (new NotifyPrefs(MainTab.this).isNotifyWeekCalendar()) {
                        Intent alarmServiceIntent = new Intent(this, AlarmService.class);
                        alarmServiceIntent.setAction("coco.action.SETUP_WEEK_NOTIFICATION");
                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                            startForegroundService(alarmServiceIntent);
                        }else{
                            startService(alarmServiceIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveUpdateTime();
                // Launcher starts skip this data reload here.
                if (!isFromLogin) {
                    reloadData(false);
                }
                setSyncEnabled(false);
            }
            // When the upgrade helper reports a pending update notice, the notice dialog replaces
            // the free-VIP update prompt for this launch.
            if(mUpgradeHelper.consumeUpdateShown()){
                showNoticeDialog();
            }else {
                checkUpdatePrompt();
            }
            new Thread(new BackgroundInitRunnable(this, this)).start();
            ExpiredEventCleaner removeEvents = new ExpiredEventCleaner(this);
            removeEvents.clean();
            new AlarmStrategy(this).reportStatistics(this);
            new CalendarStore(this).loadCalendars(this);
        }
    }

    /**
     * Only when weather data is stale: the current time is stored under mainLastUpdateTime with a
     * synchronous commit, and the weather refresh starts on its own thread.
     */
    private void saveUpdateTime() {
        if (WeatherRepository.isWeatherStale(this)) {
            SharedPreferences config = getSharedPreferences("mainLastUpdateTime", MODE_PRIVATE);
            SharedPreferences.Editor editor = config.edit();
            editor.putLong("mainLastUpdateTime", System.currentTimeMillis());
            editor.commit();
            new Thread(new WeatherRefreshRunnable(this)).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Before loading completes, back behaves like a normal activity.
        if (notReady()) {
            super.onBackPressed();
            return;
        }
        if(viewsReady){
            // A null event asks the visible personal view whether it wants to take the back press
            // itself; if it does, nothing else happens.
            boolean consumed = fragments[personalTab] != null && fragments[personalTab].isVisible() && ((PersonalCalendarFragment)fragments[personalTab]).handleTouch((MotionEvent) null);
            if(consumed){
                return;
            }
        }

        if(backPressCount == 0){

            BirthGuidePrefs preference=new BirthGuidePrefs(this);
            // On the first press, outside the group tab and before the birthday guide has been
            // entered, the guide opens instead of the toast and the counter stays at 0; an OK
            // result (request 1) then finishes the activity.
            if(currentTab!=groupTab && !preference.isEnterBirth()){
                Intent intent = new Intent();
                intent.setClass(this,QuitBirthGuide.class);
                startActivityForResult(intent,1);
                logEvent(this, "650_MainTab", "退出弹生日引导");
            }else {
                // Arms the exit: a second press with no touch in between finishes the activity.
                backPressCount++;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            }
        } else if(backPressCount == 1){
            backPressCount = 0;
            finish();
            exitRequested = true;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the birthday guide finishes the activity as an exit.
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
            exitRequested = true;
        }
        // Any result other than OK from the lock screen started in initApp closes the activity.
        if(requestCode == 2 && resultCode != RESULT_OK){
            finish();
        }
        // This request code carries a scan result; a missing result or missing text ends handling
        // here.
        if(requestCode == 31265 && resultCode == RESULT_OK && data != null){
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if(hmsScan != null){
                String text = hmsScan.getOriginalValue();
                if(text == null){
                    return;
                }
                // URLs on the host matched by isAppHost open directly in the in-app web view.
                // Other http or https links go through a fixed wrapper page, with the scanned text
                // URL-encoded as its url parameter. Anything else is sent to ACTION_VIEW, and any
                // exception there, such as no app to handle it, shows the raw text in a toast
                // instead.
                if(isAppHost(Uri.parse(text))){
                    Intent intentAd = new Intent(this, HuodongWebView.class);
                    intentAd.putExtra("url",text);
                    startActivity(intentAd);
                }else{
                    try{
                        Uri uri = Uri.parse(text);
                        if(uri.getScheme() != null && uri.getScheme().startsWith("http")){
                            String encodedUrl = "https://www.calendar-app.example/pages/webview/open.html?url="+ URLEncoder.encode(text);
                            Intent intentAd = new Intent(this, HuodongWebView.class);
                            intentAd.putExtra("url",encodedUrl);
                            startActivity(intentAd);
                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(text));
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        Toast.makeText(this,text, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only http or https URLs match, checked case-insensitively; the host is lowercased and must
     * equal the fixed name or end with a dot followed by it, so a host that merely shares the last
     * letters without that dot does not match.
     */
    private static boolean isAppHost(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("calendar-app.example") || host.endsWith(".calendar-app.example");
    }

    /**
     * A cancelable update notice; the confirm and dismiss listeners get this activity, so
     * dismissing without confirming still reaches NoticeDismissListener.
     */
    private void showNoticeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(
                MainTab.this);
        builder.setCancelable(true);
        builder.setTitle(R.string.update_title);
        builder.setMessage(
                R.string.update_notice);
        builder.setPositiveButton(R.string.confirm,
                new NoticeConfirmListener(this));
        Dialog dia=builder.create();
        dia.setOnDismissListener(new NoticeDismissListener(this));
        dia.show();
    }

    private void showTimezoneDialog() {

        // The dialog shows only when the timezone preferences report a changed zone on this call.
        TimezonePrefs timezonePrefs=new TimezonePrefs(this);
        if(timezonePrefs.updateZoneIfChanged()){
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    MainTab.this);
            builder.setCancelable(true);
            builder.setMessage(
                    "发现您所在时区位置有变更， 特别提醒:行程助手中的记录为您当前所在地时间。");
            builder.setPositiveButton("知道了 ", new TimezoneConfirmListener(this));
            builder.create().show();
        }
    }

    /**
     * 检查是否需要展示启动引导（Intro Banner）
     */
    private void showIntroBanner() {
        // Shown only after the first load, when the timezone flag is off and the personal view is
        // current; the ad is placed against the tab bar.
        if(!fristLoad&& !mVipPrefs.isTimezone()&&currentTab==personalTab){
            SplashAdManager manager = new SplashAdManager(this);
            manager.showAd(tabBar, new IntroBannerCallback(this));
        }
    }

    final void scheduleTabRefresh() {
        // While paused, the request is only recorded, and onResume replays it; if a permission
        // request was made, the refresh waits 1000 ms, otherwise it is posted with no delay.
        if (pause) {
            deferredRefresh = true;
            return;
        }
        int delay = permissionRequested ? 1000 : 0;
        new Handler().postDelayed(new TabRefreshRunnable(this), delay);
    }

    /**
     * Passes the flag through unchanged to TrafficManager.refresh.
     */
    private void setSyncEnabled(boolean cancel) {
        TrafficManager trafficManager = new TrafficManager(this);
        trafficManager.refresh(cancel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause is set before the readiness check, so refresh requests are deferred even before
        // loading completes.
        pause = true;
        // Bus subscriptions are released only when the activity is really finishing, not on an
        // ordinary pause.
        if(isFinishing()){
            RxBus.getDefault().unregisterAll();
        }
        if (notReady()) return;
        // Cancels the pending periodic refresh and records the pause time that onResume uses to
        // pick the next delay.
        handler.removeCallbacks(refresh);
        lastPause = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (notReady()) return;
        if(notifyPending && Account.hasUserId(this) && NetworkHelper.isNetworkAvailable(this)){
            try {
                Intent Intent=new Intent(this, NotifyService.class);
                Intent.setAction("coco.action.GET_NOTIFY");
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                    startForegroundService(Intent);
                }else{
                    startService(Intent);
                }
                // Cleared only after the start call returns, so a failed start leaves the flag set
                // for the next restart.
                notifyPending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (notReady()) return;
        // LeaveHintRunnable runs 5 s after the user leaves and is not cancelled if the user comes
        // back sooner.
        new Handler().postDelayed(new LeaveHintRunnable(this), 5000L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(notReady())return;

        // The open time is saved on every focus change, gain or loss, while runStartupTasks below
        // acts only once.
        new OpenTimeStore(this).saveOpenTime(System.currentTimeMillis());

        runStartupTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause=false;

        // The first-show permission request runs even before the readiness check below; a deferred
        // refresh is replayed only when no permission request is due.
        if(loadingComplete && mUpgradeHelper.isFirstShowPermission()){
            requestPermissions();
        }else if (deferredRefresh) {
            deferredRefresh = false;
            scheduleTabRefresh();
        }

        if(notReady())return;

        if(scheduleChanged){
            scheduleChanged = false;
            sendBroadcast(new Intent("coco.action.schedule.update"));
        }

        // The periodic refresh runs at once if the last pause was over 60 s ago, otherwise after
        // 60 s. For example, a 30 s pause gives 60000 ms, and the first resume (lastPause 0) gives
        // 0.
        int delay=60000;
        if(System.currentTimeMillis()-lastPause>60000){
            delay=0;
        }
        handler.postDelayed(refresh, delay);

        ActiveUsersPrefs activeUsersPrefs = new ActiveUsersPrefs(this);
        activeUsersPrefs.setLastOpenDate(System.currentTimeMillis());

        if(getIntent()!=null && getIntent().hasExtra("activeUsersMsgPush") && getIntent().getBooleanExtra("activeUsersMsgPush",false)){
            logEvent(this, "621_ActiveUsersMsgPushNotify", "点击率");
        }

        System.out.println("onresume_fromLogin "+loginState);
        // State 0 asks for permissions after 2 s and moves to 2, so this path asks at most once
        // per instance. State 1, set for launcher starts, goes back to 0, so the resume after
        // returning from Login asks instead.
        if (loginState == 0) {
            new Handler().postDelayed(() -> requestPermissions(), 2000);
            loginState = 2;
        } else if (loginState == 1) {
            loginState = 0;
        }
    }

}
