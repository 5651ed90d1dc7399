/*
 * Turns an incoming link Intent into the screen it names, then closes itself. onCreate first
 * checks that a primary calendar exists and opens MainTab if it does not. Otherwise handleLink
 * takes the last path segment of the Intent's data Uri as a mode and hands the Uri to one handler
 * per mode. Each handler reads its query parameters, starts the target activity and usually calls
 * finish. The login and Weixin binding check is shared through checkWeixinAccount, and onPause
 * also calls finish, so this activity never outlives the screen it opened.
 */
package com.sollerix.coco;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.punchtask.PunchCardResultActivity;
import com.sollerix.coco.punchtask.PunchTaskActivity;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskDetailActivity;
import com.sollerix.coco.preferences.ScheduleTokenPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.CustomAlertDialog;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.WeatherCityManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds no fields: all routing state comes from the launching Intent's data Uri, so each launch is
 * handled independently.
 */
public class LinkListener extends BaseActivity {

    /**
     * Opens the main screen on tab_position 2. No finish here; onPause closes this activity once
     * MainTab covers it.
     */
    private void openDiscoverTab() {
        Intent intent = new Intent(this, MainTab.class);
        intent.putExtra("tab_position", 2);
        startActivity(intent);
    }

    private void openVipPage() {
        MobclickAgent.onEvent(this,"660_LinkListener","跳会员高级服务");
        Intent intent = new Intent(this, HuodongWebView.class);
        String url = "https://www.calendar-app.example/pages/vip/index_new.html";
        // Appending the current time in milliseconds makes every launch request a distinct URL, a
        // common way to keep a cached copy of the page from being shown.
        url += "?" + System.currentTimeMillis();
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    /**
     * Gate for links that need a Weixin-linked account. Returns true only when the user id is
     * positive and r.a(getWeixinId()) is false. Otherwise it starts the login or the binding
     * screen, finishes this activity and returns false, so a caller must not open another screen
     * after a false result.
     */
    private boolean checkWeixinAccount(){
        AccountManager manager = new AccountManager(this);
        Account account = manager.getAccount();
        // A user id of zero or below is treated as not logged in, and the login screen is told
        // through login_wx to offer Weixin login.
        if (account.getUserId() <= 0) {
            Intent intent = new Intent();
            intent.setClass(this,LoginPromoteActivity.class);
            intent.putExtra("login_wx", true);
            startActivity(intent);
            finish();
            MobclickAgent.onEvent(this,"5'9_LinkListener","跳微信登录");
            return false;
        } else if (r.a(account.getWeixinId())) {
            // Logged in but r.a on the Weixin id holds, so the account screen is opened with
            // bind_wx to link one.
            Intent intent = new Intent();
            intent.putExtra("bind_wx", true);
            intent.setClass(this, ThirdAccountActivity.class);
            startActivity(intent);
            finish();
            MobclickAgent.onEvent(this,"5'9_LinkListener","跳微信绑定");
            return false;
        }
        return true;
    }

    /**
     * True when the store reports no primary calendar. onCreate uses this before any link is
     * handled.
     */
    private boolean hasNoCalendar(Context context) {
        CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
        return calendarScheduleStore.getPrimaryCalendar() == null;
    }

    /**
     * Central dispatcher: picks a handler from the Uri's last path segment and leaves each handler
     * to start its screen and finish.
     */
    private void handleLink() {

        Uri uri = getIntent().getData();

        // A link with no data, or an empty one, just starts the app normally and logs event 20013
        // before closing.
        if (uri == null || uri.toString() == null || uri.toString().equals("")) {
            AppLauncher.launchApp(this, getPackageName());
            EventLogger.logEvent(this, 20013, "");
            finish();
            return;
        }

        LogUtils.log("The link url is: " + uri);
        // The mode is the final path segment, so a link whose path ends in "/weather" goes to
        // handleWeatherLink whatever the earlier segments are.
        String mode = uri.getLastPathSegment();

        // With no path segment, only action=weixin is acted on. finish runs afterwards in both
        // branches, even when checkWeixinAccount has already called it.
        if (mode == null || mode.equals("")) {
            String action = uri.getQueryParameter("action");
            if(action!=null && action.equalsIgnoreCase("weixin")){
                checkWeixinAccount();
            }else {
                AppLauncher.launchApp(this, getPackageName());
                EventLogger.logEvent(this, 20013, "");
            }
            finish();
        } else {
            //通过参数调用
            if (mode.equalsIgnoreCase("subscribe")) {
                handleSubscribeLink(uri);
            } else if (mode.equalsIgnoreCase("schedule")) {
                handleScheduleLink(uri);
            } else if (mode.equalsIgnoreCase("calendar")) {
                handleCalendarLink(uri);
            } else if (mode.equalsIgnoreCase("weather")) {
                handleWeatherLink(uri);
            } else if (mode.equalsIgnoreCase("huangli")) {
                handleAlmanacLink(uri);
            } else if (mode.equalsIgnoreCase("task")) {
                handleTaskLink(uri);
            } else if (mode.equalsIgnoreCase("create")) {
                // "create" links are ignored here
                return;
            } else if (mode.equalsIgnoreCase("faxian")) {
                openDiscoverTab();
            } else if (mode.equalsIgnoreCase("component")) {
                handleComponentLink(uri);
            } else if (mode.equalsIgnoreCase("todo")) {
                handleTodoLink(uri);
            } else if (mode.equalsIgnoreCase("birthday")) {
                handleBirthdayLink(uri);
            } else if (mode.equalsIgnoreCase("anniversary")) {
                handleCommemorationLink(uri);
            } else if (mode.equalsIgnoreCase("vip")) {
                openVipPage();
            } else if (mode.equalsIgnoreCase("login")) {
                handleLoginLink(uri);
            } else {
                finish();
            }
        }
    }

    /**
     * Opens a group calendar by the cid parameter. A join action first requires a logged-in user.
     */
    private void handleCalendarLink(Uri uri) {

        uri.getQueryParameter("key");
        String calendarId = uri.getQueryParameter("cid");
        String action = uri.getQueryParameter("action");

        // When r.a(action) holds, nothing is opened and the activity just closes.
        if (r.a(action)) {
            finish();
        } else if (action.equalsIgnoreCase("join")) {
            MobclickAgent.onEvent(this, "5'9_LinkListener", "加入群组日历");
            // Joining needs an account, so a user without an id is sent to the login screen with a
            // hint instead of the calendar.
            if (!Account.hasUserId(this)) {
                //没有登录则直接跳转到登录界面
                Intent intent = new Intent(this, LoginPromoteActivity.class);
                intent.putExtra("hint", "加入共享日历需要登录");
                startActivity(intent);
                finish();
            } else if(action.equalsIgnoreCase("weixin")){
                checkWeixinAccount();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, GroupCalendarActivity.class);
                try {
                    // Catching RuntimeException covers both a missing cid (trim on null) and
                    // non-numeric text: cid=" 42 " opens calendar 42, while cid=abc closes without
                    // opening anything.
                    intent.putExtra("id", Long.parseLong(calendarId.trim()));
                } catch (RuntimeException e) {
                    finish();
                    return;
                }
                startActivity(intent);
                finish();
            }
        } else {
            // Any other non-empty action opens the same calendar without the login check.
            Intent intent = new Intent();
            intent.setClass(this, GroupCalendarActivity.class);
            try {
                intent.putExtra("id", Long.parseLong(calendarId.trim()));
            } catch (RuntimeException e) {
                finish();
                return;
            }
            startActivity(intent);
            finish();
        }

    }

    /**
     * Opens the commemoration editor for the uuid unless r.a(uuid) holds. The activity is finished
     * in both cases.
     */
    private void handleCommemorationLink(Uri uri) {
        String uuid = uri.getQueryParameter("uuid");
        if(!r.a(uuid)) {
            Intent intent = new Intent(this, CommemorationEditActivity.class);
            intent.putExtra("commemoration_uuid",uuid);
            // NEW_TASK is set with setFlags, which replaces any flags already on this Intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            MobclickAgent.onEvent(this,"693_LinkListener","进纪念日详情");
        }
        finish();
    }

    /**
     * Opens an activity named by the link. The component package is fixed to com.sollerix.coco,
     * and the class is packageName + "." + className; for example,
     * packageName=com.sollerix.coco.view with className=LoginPromoteActivity gives that login
     * screen.
     */
    private void handleComponentLink(Uri uri) {
        String packageName = uri.getQueryParameter("packageName");
        String className = uri.getQueryParameter("className");

        if(!r.a(packageName) && !r.a(className)) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.sollerix.coco", packageName + "." + className);
            // The component is started only when the package manager resolves it and reports it as
            // exported. Unknown or non-exported classes are ignored.
            if (isExportedActivity(componentName)) {
                intent.setComponent(componentName);
                startActivity(intent);
            }
        }
    }

    /**
     * getActivityInfo throws NameNotFoundException for a class that is not declared, which is
     * reported here as false rather than propagated.
     */
    private boolean isExportedActivity(ComponentName componentName) {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(componentName, 0);
            return info != null && info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the HuangLiDetail screen for the time parameter, read as epoch milliseconds. A missing
     * or unparsable value falls back to the current time, e.g. time=abc shows today.
     */
    private void handleAlmanacLink(Uri uri) {
        String time = uri.getQueryParameter("time");
        Intent intent = new Intent(this,HuangLiDetail.class);
        long date = System.currentTimeMillis();
        if (!r.a(time)) {
            try {
                date = Long.parseLong(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("date", date);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        MobclickAgent.onEvent(this,"600_LinkListener","进入黄历");
        finish();
    }

    /**
     * Forwards the code, from and state parameters unchanged to the login screen. Absent
     * parameters are put as null extras, and CLEAR_TOP reuses an existing login screen in the
     * task.
     */
    private void handleLoginLink(Uri uri) {
        String code = uri.getQueryParameter("code");
        String from = uri.getQueryParameter("from");
        String state = uri.getQueryParameter("state");
        MobclickAgent.onEvent(this,"660_LinkListener","跳企业登录");
        Intent intent = new Intent(this, LoginPromoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("code", code);
        intent.putExtra("from", from);
        intent.putExtra("state", state);
        startActivity(intent);
        finish();
    }

    /**
     * Schedule links either create a schedule (no scheduleUuid) or open an existing one by uuid,
     * with the action parameter choosing the variant.
     */
    private void handleScheduleLink(Uri uri) {

        CalendarScheduleStore calendarStore = new CalendarScheduleStore(this);
        String scheduleUuid = uri.getQueryParameter("scheduleUuid");
        String action = uri.getQueryParameter("action");
        long calendarId = 0;
        // Long.parseLong throws NumberFormatException for a null or non-numeric cid, so calendarId
        // stays 0 in both cases.
        try{
            calendarId = Long.parseLong(uri.getQueryParameter("cid"));
        }catch(NumberFormatException e){}
        if (scheduleUuid == null || scheduleUuid.equals("")) {
            // No uuid and no action: opens the schedule editor for a new entry in the primary
            // calendar, starting now.
            if(r.a(action)){
                //创建日程
                MobclickAgent.onEvent(this,"600_LinkListener","新建日程");
                long id = calendarStore.getPrimaryCalendarId();
                Intent intent = new Intent(this,AllEdit.class);
                intent.putExtra("calendar",id);
                intent.putExtra("starttime",System.currentTimeMillis());
                intent.putExtra("stat","NewMain");
                startActivity(intent);
                EventLogger.logEvent(this, 20013, "");
                finish();
                return;
            }
            // The time parameter must match yyyy-MM-dd HH:mm in the device's default time zone; it
            // is shared with the create2 accept handler below.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The create action adds a schedule without asking the user. It needs a state token
            // that ScheduleTokenPrefs accepts, plus both title and time, or the activity closes
            // with nothing saved.
            if(action.equalsIgnoreCase("create")){
                String token = uri.getQueryParameter("state");
                ScheduleTokenPrefs scheduleTokenPrefs = new ScheduleTokenPrefs(this);
                if(r.a(token) || !scheduleTokenPrefs.isTokenValid(token)){
                    finish();
                    return;
                }
                if(uri.getQueryParameter("title") == null || uri.getQueryParameter("time")==null){
                    finish();
                    return;
                }
                CalendarScheduleStore store = new CalendarScheduleStore(this);
                Schedule schedule = new Schedule();
                schedule.setTitle(uri.getQueryParameter("title"));
                if(uri.getQueryParameter("desc")!=null)
                    schedule.setDescription(uri.getQueryParameter("desc"));
                if(uri.getQueryParameter("loc")!=null)
                    schedule.setLocation(uri.getQueryParameter("loc"));
                if(uri.getQueryParameter("url")!=null)
                    schedule.setUrl(uri.getQueryParameter("url"));
                if(uri.getQueryParameter("allday")!=null)
                    schedule.setAllDayEvent(Boolean.valueOf(uri.getQueryParameter("allday")));
                try {
                    schedule.setStartTime(f.parse(uri.getQueryParameter("time")));
                } catch (ParseException e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                // The new schedule belongs to the current account, gets a fresh random uuid and is
                // always stored in the primary calendar, whatever cid the link carried.
                schedule.setOwnerId(new AccountManager(this).getAccount().getUserId());
                schedule.setUuid(UUID.randomUUID().toString());
                schedule.setCalendarId(store.getPrimaryCalendarId());
                long scheduleId = store.addLocalSchedule(schedule);
                // Reminders are added only after a successful insert (a positive id, which is also
                // set on the schedule for addAlarms) and when r.a on the alarm parameter is false.
                if(scheduleId > 0 && !r.a(uri.getQueryParameter("alarm"))){

                    schedule.setId(scheduleId);
                    try {
                        // alarm must be a JSON array of integers, e.g. [10,60] yields the reminder
                        // list 10 and 60. A malformed array is logged and skipped, but the
                        // schedule stays saved.
                        JSONArray jsonArray = new JSONArray(uri.getQueryParameter("alarm"));
                        List<Integer> reminders = new ArrayList<Integer>();
                        for(int i=0;i<jsonArray.length();i++){
                            reminders.add(jsonArray.getInt(i));
                        }
                        new ScheduleUtils().addAlarms(this, reminders, schedule);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            // create2 needs no token. Instead it shows a dialog naming srcName, and only the
            // accept listener, given the Uri and date format, acts on the link. The activity stays
            // open while the dialog is up.
            if(action.equalsIgnoreCase("create2")){
                if(uri.getQueryParameter("title") == null || uri.getQueryParameter("time")==null || uri.getQueryParameter("srcName")==null){
                    finish();
                    return;
                }
                String srcName = uri.getQueryParameter("srcName");
                final CustomAlertDialog.AlertBuilder dialog = new CustomAlertDialog.AlertBuilder( this );
                dialog.setTitle( "365日历提示您" );
                dialog.setMessage(srcName + "要为您添加一条日程，是否接受？");
                dialog.setPositiveButton("接受", new ImportLinkListener(this, uri, f));
                dialog.setNegativeButton("拒绝", new LinkListenerDismissListener(this));
                dialog.create().show();
            }
        } else {
            //打开日程
            if(action!=null && action.equalsIgnoreCase("alarm")){
                if(NetworkHelper.isNetworkAvailable(this)) {
                    new ScheduleUtils().startSyncTask(this, scheduleUuid, calendarId,
                            new SyncTaskHandler(this));
                }else{
                    Toast.makeText(this,R.string.network_tips, Toast.LENGTH_SHORT ).show();
                    finish();
                }
            }else if(r.a(action)){
                MobclickAgent.onEvent(this,"600_LinkListener","打开日程");
                // Opens by uuid and the link's calendarId, passing 0 as the local id because none
                // is known yet.
                ScheduleOpener.openSchedule(this, 0, scheduleUuid, calendarId, Long.MIN_VALUE, Long.MIN_VALUE);
                EventLogger.logEvent(this, 20013, "");
                finish();
            }else if(action.equalsIgnoreCase("join")){
                // Joining someone's schedule needs a logged-in user. Otherwise the schedule is
                // fetched asynchronously, and FetchScheduleCallback gets this activity to carry on
                // from there.
                if(!Account.hasUserId(this)){
                    MobclickAgent.onEvent(this,"5'9_LinkListener","参加日程未登录");
                    Intent intent = new Intent(this, LoginPromoteActivity.class);
                    intent.putExtra("hint", "加入日程需要登录");
                    startActivity(intent);
                    finish();
                }else{
                    MobclickAgent.onEvent(this,"5'9_LinkListener","参加日程已登录");
                    ScheduleOpener.fetchScheduleAsync(this,calendarId,scheduleUuid,new FetchScheduleCallback(this));
                }
            }else if(action.equalsIgnoreCase("weixin")){
                // The schedule is opened only when checkWeixinAccount passes. A local copy found
                // by uuid alone is opened by its local id; otherwise the uuid is looked up in the
                // primary calendar rather than the link's cid.
                if(checkWeixinAccount()) {
                    MobclickAgent.onEvent(this, "650_LinkListeners", "微信点击打开客户端日程");
                    Schedule schedule = calendarStore.getScheduleBySuuidOnly(scheduleUuid);
                    if(schedule != null) {
                        ScheduleOpener.openSchedule(this, schedule.getId(), null, 0, Long.MIN_VALUE, Long.MIN_VALUE);
                    }else {
                        long primaryCalendarId = calendarStore.getPrimaryCalendarId();
                        ScheduleOpener.openSchedule(this, 0, scheduleUuid, primaryCalendarId, Long.MIN_VALUE, Long.MIN_VALUE);
                    }
                }
                finish();
            }
        }
    }

    /**
     * Task links: no id opens the task list, a non-numeric id closes, an active task shows its
     * result screen, and an inactive one opens its detail page only when the link supplies a url.
     */
    private void handleTaskLink(Uri uri) {

        String id = uri.getQueryParameter("id");
        if(r.a(id)){
            Intent intent = new Intent(this, PunchTaskActivity.class);
            startActivity(intent);
            finish();
        }else {
            long punchId = 0;
            try{
                punchId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            if(PunchTaskManager.isTaskActive(this, punchId)) {
                Intent intent = new Intent(this, PunchCardResultActivity.class);
                intent.putExtra("id", punchId);
                startActivity(intent);
                finish();
            }else{
                String url = null;
                // url is taken only when r.a on it is false; otherwise it stays null and no detail
                // screen is started.
                if(!r.a(uri.getQueryParameter("url"))) {
                    url = uri.getQueryParameter("url");
                }
                if(url != null) {
                    Intent intent = new Intent(this, TaskDetailActivity.class);
                    intent.putExtra("id",punchId);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    private void handleTodoLink(Uri uri) {
        String uuid = uri.getQueryParameter("uuid");
        if(!r.a(uuid)) {
            Intent intent = new Intent(this, TodoPreviewActivity.class);
            intent.putExtra("type", "note");
            intent.putExtra("node_uuid", uuid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            MobclickAgent.onEvent(this,"660_LinkListener","进待办详情");
        }
        finish();
    }

    /**
     * Opens the weather for citycode, or the city manager when r.a(cityCode) holds or the code is
     * "0" or the literal "undefined".
     */
    private void handleWeatherLink(Uri uri) {

        String cityCode = uri.getQueryParameter("citycode");
        if (r.a(cityCode) || cityCode.equals("0") || cityCode.equals("undefined")) {
            Intent intent = new Intent(this, WeatherCityManager.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Weather.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("isFromMain", true);
            startActivity(intent);
        }
        MobclickAgent.onEvent(this,"600_LinkListener","进入天气");
        finish();
    }

    /**
     * Subscription links open a group calendar by calendarID. The join action opens it right away
     * with CLEAR_TOP; other actions fall through to the time and id handling below.
     */
    private void handleSubscribeLink(Uri uri) {

        String id = uri.getQueryParameter("calendarID");
        String action = uri.getQueryParameter("action");
        if (!r.a(action)) {
            if (action.equals("join")) {
                MobclickAgent.onEvent(this, "5'9_LinkListener", "关注日历");
                Intent intent = new Intent(this, GroupCalendarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    // A missing or non-numeric calendarID makes parseLong throw
                    // NumberFormatException, so the activity closes instead of opening calendar 0.
                    intent.putExtra("id", Long.parseLong(id));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                startActivity(intent);
                return;
            }
            if(action.equalsIgnoreCase("weixin")){
                // The result of the Weixin check is not used here, so the calendar below is still
                // opened when an id is present.
                checkWeixinAccount();
            }
        }

        // time defaults to now and is replaced by the link's time parameter when it parses as a
        // long; a bad value is only logged.
        long time = Calendar.getInstance().getTimeInMillis();
        String strTime = uri.getQueryParameter("time");
        if (strTime != null && !strTime.equals("")) {
            try {
                time = Long.parseLong(strTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // With no calendarID nothing is opened here, and the activity is left for onPause to
        // close.
        if (id != null && !id.equals("")) {
            try {
                openGroupCalendar(Long.parseLong(id), time);
                EventLogger.logEvent(this, 20013, "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links are handled only when a primary calendar exists, which the schedule handlers rely
        // on through getPrimaryCalendarId. Otherwise the user lands on the main screen.
        if (hasNoCalendar(this)) {
            Intent intent = new Intent();
            intent.setClass(this, MainTab.class);
            startActivity(intent);
            finish();
        } else {
            handleLink();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on every pause keeps this routing activity out of the back stack once the target
        // screen appears, and also ends the paths that never call finish themselves.
        finish();
    }

    /**
     * Opens the birthday editor for the uuid unless r.a(uuid) holds, and closes this activity
     * either way.
     */
    private void handleBirthdayLink(Uri uri) {
        String uuid = uri.getQueryParameter("uuid");
        if(!r.a(uuid)) {
            Intent intent = new Intent(this, EditBirthdayActivity.class);
            intent.putExtra("uuid", uuid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            MobclickAgent.onEvent(this, "660_LinkListener", "进生日详情");
        }
        finish();
    }

    /**
     * Opens the group calendar with only its id in the Intent. CLEAR_TOP reuses an existing
     * instance in the task, and finish closes this activity.
     */
    private void openGroupCalendar(long id, long time) {
        Intent intent = new Intent(this, GroupCalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }

}
