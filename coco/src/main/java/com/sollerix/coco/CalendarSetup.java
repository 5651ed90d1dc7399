/*
 * Builds the calendar settings screen and wires all of its rows. The "mode" extra decides which
 * sections show: the main, display and reminder sections, a subset of them, or the display section
 * alone. onCreate sets the layout and runs setupLayout, whose setup steps read several preference
 * stores to paint switches and labels and attach click handlers. refreshFirstDay then paints the
 * week-start switch. Most clicks go to separate listener objects that are given this activity, so
 * many fields and helpers are package-private. Child screens report back through onActivityResult,
 * which re-reads preferences and refreshes one label.
 */
package com.sollerix.coco;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.calendaralarm.notificationalarm.NotificationAlarmScheduler;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.AlarmWayPrefs;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSetup extends BaseActivity {
    /**
     * 0 shows all three sections, 1 shows the main and reminder sections, and any other value
     * shows only the display section. It is read once in onCreate from the "mode" extra and
     * defaults to 0.
     */
    private int mode;

    /**
     * Assigned in setupFirstDayItem. applyFirstDayStyle uses it together with mondayText and
     * sundayText, so that setup must run before any styling.
     */
    private LinearLayout firstDayToggle;
    private TextView viewModeText;
    private TextView reminderTimeText;
    private TextView timedReminderText;// 非全天事件默认提醒文本
    ImageView weatherToggle, huangliToggle, trafficToggle, birthdayToggle, periodToggle, scheduleToggle;
    private ImageView commemorationToggle, mottoToggle;
    /**
     * Assigned in setupAlarm and read later in setupDisplayToggles and the motto and commemoration
     * lambdas, so setupAlarm has to run before them or those reads hit null.
     */
    LifeInfoPreferences settings;

    AlarmWayPrefs alarmSettings;
    DefaultViewPrefs viewModeSettings;

    /**
     * Permissions still not granted. onRequestPermissionsResult removes each one the user grants
     * and treats an empty list as full success. It is package-private, so the listener objects
     * holding this activity can reach it.
     */
    final List<String> pendingPermissions = new ArrayList<>();
    /**
     * Display names for the permission dialog. A pending permission with no entry here gets no row
     * in the list, and the initializer below adds only READ_CALENDAR.
     */
    private final Map<String, String> permissionLabels = new HashMap<>();
    {
        permissionLabels.put(Manifest.permission.READ_CALENDAR, "系统日历权限");
    }

    /**
     * Titles the header button by mode and attaches its listener, wires the OK button, and hides
     * the share button in every mode.
     */
    private void setupButtons() {
        Button debugButton = (Button) findViewById(R.id.title_text_button);
        if (mode == 0) {
            debugButton.setText(R.string.app_widget_settings);
        } else if (mode == 1) {
            debugButton.setText("提醒设置");
        } else {
            debugButton.setText("显示设置");
        }
        // The no-argument Handler binds to the calling thread's Looper, here the main thread,
        // because this runs from onCreate.
        handler = new Handler();
        debugButton.setOnClickListener(new DebugEntryClickListener(this));
        Button btnOkSettings = (Button) findViewById(R.id.ok_settings);
        btnOkSettings.setOnClickListener(new CalendarSetupFinishListener(this));
        Button btnShare = (Button) findViewById(R.id.share_settings);
        btnShare.setVisibility(View.GONE);

    }

    /**
     * Package-private and null until setupButtons runs during setupLayout.
     */
    Handler handler;
    /**
     * Fills the reminder section, which holds the timed and all-day default reminder texts, the
     * help row and the period and schedule-count push switches. It reuses generic row layouts,
     * hiding the parts a row does not need and retitling the rest. It also assigns the settings
     * field that later setup steps depend on.
     */
    private void setupAlarm() {
        // 提醒设置
        AlarmPrefs reminderPrefs = new AlarmPrefs(this);
        settings = new LifeInfoPreferences(this);

        // 日程提醒布局
        LinearLayout reminderRoot = (LinearLayout) findViewById(R.id.reminder_root);
        RelativeLayout timedReminderRow = (RelativeLayout) reminderRoot.findViewById(R.id.reminder_root_2_with_sub_item);

        timedReminderRow.setOnClickListener(new CalendarSetupAlarmListener(this));
        timedReminderRow.setVisibility(View.VISIBLE);
        FrameLayout timedDisplayWrap = (FrameLayout) reminderRoot.findViewById(R.id.fl_only_show);
        timedDisplayWrap.setVisibility(View.GONE);
        timedReminderRow.findViewById(R.id.g_sub).setVisibility(View.GONE);
        ((TextView) timedReminderRow.findViewById(R.id.sub_title)).setText("非全天默认提醒时间");
        timedReminderText = (TextView) timedReminderRow.findViewById(R.id.sub_desc);
        // -1 means no reminder. Any other value becomes text through
        // AlarmReminderHelper.getReminderLabel, and onActivityResult for request code 2 repeats
        // this mapping.
        int advanceAlarmTime = reminderPrefs.getDefaultAdvanceAlarmTime();

        AlarmReminderHelper tool = new AlarmReminderHelper();

        String advanceAlarmText = (advanceAlarmTime == -1) ? "不提醒" : tool.getReminderLabel(advanceAlarmTime);
        timedReminderText.setText(advanceAlarmText);
        // 全天事件默认提醒时间
        int allDayAlarmTime = reminderPrefs.getDefaultTime();
        // Counted in minutes. -1 turns the reminder off and 0 means the same day. Other values are
        // divided by 60 and then by 24 into whole days, so 2880 gives 2 and 2000 gives 1. With a
        // time of 72000 the text becomes 提前2天  20:00, with two spaces, because both the prefix and
        // the appended part add one.
        int dayInterval = reminderPrefs.getAlarmAllDay();
        String content;
        if (dayInterval == -1) {
            content = "不提醒";
        } else {
            if (dayInterval == 0) {
                content = "当天";
            } else {
                content = "提前" + dayInterval / 60 / 24 + "天 ";
            }
            // allDayAlarmTime is seconds after midnight, e.g. 30600 gives 08:30. The same formatting is
            // repeated in onActivityResult for request code 1, so both must change together.
            content += " " + DateUtil.padTwoDigits(allDayAlarmTime / 3600) + ":" + DateUtil.padTwoDigits((allDayAlarmTime % 3600) / 60);
        }

        // 全天默认提醒标题
        reminderRoot.findViewById(R.id.n7f080659).setVisibility(View.GONE);
        TextView allDayReminderRow = (TextView) reminderRoot.findViewById(R.id.default_time_alarm_title);
        allDayReminderRow.setText("全天默认提醒时间");

        // 提醒铃声
        reminderRoot.findViewById(R.id.default_time_alarm).setVisibility(View.GONE);
        ((TextView) reminderRoot.findViewById(R.id.tv_closetime_title)).setText("提醒铃声");
        // This view, under the row retitled 提醒铃声, shows the all-day reminder text built above.
        // onActivityResult for request code 1 rewrites the same view.
        reminderTimeText = (TextView) reminderRoot.findViewById(R.id.tv_closetime);
        reminderTimeText.setVisibility(View.VISIBLE);
        reminderTimeText.setText(content);

        reminderRoot.findViewById(R.id.alarm_detail).setOnClickListener(new CalendarSetupAllDayListener(this));

        reminderRoot.findViewById(R.id.birthday_alarm).setOnClickListener(new CalendarSetupAlarmClickListener(this));
        reminderRoot.findViewById(R.id.birthday_alarm).setVisibility(View.GONE);
        reminderRoot.findViewById(R.id.birthday_title).setVisibility(View.VISIBLE);

        // 日程没有收到提醒
        reminderRoot.findViewById(R.id.birthday_hasbirthday).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.do_not_receive_reminder_title)).setText("日程没有收到提醒");
        RelativeLayout doNotReceive = (RelativeLayout) findViewById(R.id.alarm_warning);
        doNotReceive.setVisibility(View.VISIBLE);
        doNotReceive.setOnClickListener(new CalendarSetupHelpListener(this));

        // 设置生理期消息推送
        reminderRoot.findViewById(R.id.notify_menstrual_hasbirthday).setVisibility(View.VISIBLE);
        reminderRoot.findViewById(R.id.notify_menstrual).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.notify_menstrual_message_title)).setText("生理期消息推送");
        RelativeLayout notifyOPeriod = (RelativeLayout) findViewById(R.id.notify_menstrual_message);
        notifyOPeriod.setVisibility(View.VISIBLE);
        periodToggle = (ImageView) notifyOPeriod.findViewById(R.id.notify_menstrual_toggle);
        // The period push switch is painted from the stored "slq" flag, and
        // PeriodNotifyToggleListener handles later flips.
        if (settings.isShown("slq")) {
            periodToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            periodToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        periodToggle.setOnClickListener(new PeriodNotifyToggleListener(this));

        reminderRoot.findViewById(R.id.birthday_remindical).setVisibility(View.VISIBLE);
        reminderRoot.findViewById(R.id.birthday).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.birthday_message_title)).setText("日程/待办数量消息推送");
        RelativeLayout detailNotify = (RelativeLayout) findViewById(R.id.birthday_message);
        detailNotify.setVisibility(View.VISIBLE);
        scheduleToggle = (ImageView) detailNotify.findViewById(R.id.birthday_toggle);
        // This switch shows whether NotificationAlarmScheduler reports its alarm as set, not a
        // stored flag. The same scheduler instance is handed to the listener.
        final NotificationAlarmScheduler nas = new NotificationAlarmScheduler();
        boolean isSet = nas.isAlarmSet(this);
        if(isSet) {
            scheduleToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        }else {
            scheduleToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        scheduleToggle.setOnClickListener(new NotificationToggleListener(this, nas));
    }

    /**
     * From Android Q on, the whole notification block is hidden and alarmSettings is never
     * assigned, so it stays null there. Below Q the ring/shake selector is wired and painted from
     * the saved switcher state.
     */
    private void setupSoundItem() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById(R.id.setting_notification).setVisibility(View.GONE);
        } else {
            alarmSettings = new AlarmWayPrefs(this);
            LinearLayout soundLayout = (LinearLayout) findViewById(R.id.sound);
            TextView ringText = (TextView) findViewById(R.id.ring);
            TextView shakeText = (TextView) findViewById(R.id.shake);
            soundLayout.setOnClickListener(new ReminderStyleListener(this, soundLayout, ringText, shakeText));

            int switcherState = alarmSettings.getSwitcher();
            // 0 highlights the ring label and 1 the shake label. Any other value leaves the
            // layout's own background and colors.
            if (switcherState == 0) {
                soundLayout.setBackgroundResource(R.drawable.main_border1_off);
                ringText.setTextColor(0xff35aceb);
                shakeText.setTextColor(0xffffffff);
            } else if (switcherState == 1) {
                soundLayout.setBackgroundResource(R.drawable.main_border2_off);
                ringText.setTextColor(0xffffffff);
                shakeText.setTextColor(0xff35aceb);
            }
        }
    }

    /**
     * Delegates to applyFirstDayStyle. onCreate calls it only after setupLayout, once the
     * first-day views exist.
     */
    private void refreshFirstDay() {
        applyFirstDayStyle();
    }

    private void setupDisplayItem() {
        RelativeLayout displaySetting = (RelativeLayout) findViewById(R.id.display);
        displaySetting.setOnClickListener(new CalendarSetupFinishClickListener(this));
    }

    /**
     * Titles the first-day row and keeps the segment and its two labels in fields, because
     * applyFirstDayStyle repaints them after each change.
     */
    private void setupFirstDayItem() {
        RelativeLayout firstday = (RelativeLayout) findViewById(R.id.firstday);
        TextView firstdayTitle = (TextView) firstday.findViewById(R.id.content_title);
        firstdayTitle.setText(R.string.first_day);

        firstDayToggle = (LinearLayout) firstday.findViewById(R.id.first_day);
        mondayText = (TextView) firstDayToggle.findViewById(R.id.first_day_monday);
        sundayText = (TextView) firstDayToggle.findViewById(R.id.first_day_sunday);
        firstDayToggle.setOnClickListener(new CalendarModeToggleListener(this));
    }

    /**
     * Paints the six display switches from LifeInfoPreferences flags and attaches their handlers.
     * It also shows or hides two views by the huangli review state of the current city and shows
     * the saved default view. It reads the settings field, so setupAlarm must already have run.
     */
    private void setupDisplayToggles() {
        viewModeSettings = new DefaultViewPrefs(this);
        weatherToggle = (ImageView) findViewById(R.id.show_weather);
        huangliToggle = (ImageView) findViewById(R.id.show_huangli);
        trafficToggle = (ImageView) findViewById(R.id.show_traffic);
        birthdayToggle = (ImageView) findViewById(R.id.show_import_day);
        commemorationToggle = (ImageView) findViewById(R.id.msg_day);
        mottoToggle = (ImageView) findViewById(R.id.show_motto);

        String cityKey = ScreenUtils.getCityKey(this);
        boolean reviewed = new LifeInfoPreferences(this).isHuangliReviewed(cityKey);
        // If the current city key is not reviewed, the views with ids unused and unused_other are
        // shown, otherwise both are hidden.
        if (!reviewed) {
            findViewById(R.id.unused).setVisibility(View.VISIBLE);
            findViewById(R.id.unused_other).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.unused).setVisibility(View.GONE);
            findViewById(R.id.unused_other).setVisibility(View.GONE);
        }
        if (settings.isShown("WEATHER")) {
            weatherToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            weatherToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        if (settings.isShown("HUANGLI")) {
            huangliToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            huangliToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        if (settings.isShown("TRAFFIC")) {
            trafficToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            trafficToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        if (settings.isShown("birthday")) {
            birthdayToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            birthdayToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        if (settings.isShown("commemoration")) {
            commemorationToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            commemorationToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }
        if (settings.isShown("motto")) {
            mottoToggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            mottoToggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }

        weatherToggle.setOnClickListener(new CalendarWeatherToggleListener(this));
        huangliToggle.setOnClickListener(new CalendarHuangliToggleListener(this));
        trafficToggle.setOnClickListener(new CalendarTrafficToggleListener(this));
        birthdayToggle.setOnClickListener(new CalendarBirthdayToggleListener(this));
        // Flips the stored motto flag and the switch image together. It then broadcasts
        // com.coco.action.tool, and setPackage limits delivery to receivers inside this app.
        mottoToggle.setOnClickListener(v -> {
            if (settings.isShown("motto")) {
                mottoToggle.setBackgroundResource(R.drawable.switch_toggle_off);
                settings.saveFlag("motto", false);
            } else {
                mottoToggle.setBackgroundResource(R.drawable.switch_toggle_on);
                settings.saveFlag("motto", true);
            }
            Intent intent = new Intent("com.coco.action.tool");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        });
        // Same pattern as the motto switch, but it also records an analytics event labelled on or
        // off before broadcasting the birthday update action to this app's package.
        commemorationToggle.setOnClickListener(v -> {
            if (settings.isShown("commemoration")) {
                commemorationToggle.setBackgroundResource(R.drawable.switch_toggle_off);
                settings.saveFlag("commemoration", false);
                MobclickAgent.onEvent(this, "693_CalendarSetup", "显示纪念日图标-关");
            } else {
                commemorationToggle.setBackgroundResource(R.drawable.switch_toggle_on);
                settings.saveFlag("commemoration", true);
                MobclickAgent.onEvent(this, "693_CalendarSetup", "显示纪念日图标-开");
            }
            Intent intent = new Intent("coco.action.birthday.update");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        });

        View mDisplay = findViewById(R.id.default_view);

        mDisplay.setOnClickListener(new CalendarPermissionClickListener(this));

        viewModeText = (TextView) findViewById(R.id.default_view_desc);
        // 1 shows the calendar view label and 2 the month view label. Any other value leaves the
        // layout's text. onActivityResult for request code 3 repeats this mapping.
        int mDefaultViewState = viewModeSettings.getDefaultState();
        if (mDefaultViewState == 1) {
            viewModeText.setText("日历视图");
        } else if (mDefaultViewState == 2) {
            viewModeText.setText("月视图");
        }
    }

    /**
     * Starts true, but setupQuickToggle replaces it with NotifyPrefs.isNotifyWeekCalendar before
     * the switch is painted.
     */
    boolean mSwitchState = true;

    /**
     * Paints the quick switch from the saved notify flag. It passes the same NotifyPrefs and
     * ImageView to the listener so later flips can save the flag and repaint.
     */
    private void setupQuickToggle() {
        NotifyPrefs preferences = new NotifyPrefs(this);
        mSwitchState = preferences.isNotifyWeekCalendar();

        ImageView toggle = (ImageView) findViewById(R.id.quick_toggle);
        if (mSwitchState) {
            toggle.setBackgroundResource(R.drawable.switch_toggle_on);
        } else {
            toggle.setBackgroundResource(R.drawable.switch_toggle_off);
        }

        toggle.setOnClickListener(new NotifyWidgetToggleListener(this, preferences, toggle));
    }

    /**
     * The order is required. setupAlarm creates the settings field that setupDisplayToggles reads,
     * and setupFirstDayItem creates the views that refreshFirstDay styles after this returns.
     */
    private void setupAll() {
        setupAlarm();// 设置提醒
        setupSoundItem();// 设置声音
        setupFirstDayItem();// 设置一周的第一天为哪天
        setupRepeatItem();
        setupQuickToggle();
        setupDisplayToggles();
        setupDisplayItem();
    }

    /**
     * Package-private and starts at 0. Nothing in this class changes it.
     */
    int counter = 0;

    /**
     * After request code 12 succeeds, onRequestPermissionsResult clicks this row again
     * programmatically, so that flow restarts here.
     */
    private void setupRepeatItem() {
        RelativeLayout repeat = (RelativeLayout) findViewById(R.id.repeat);
        repeat.setOnClickListener(new MemberUpgradeClickListener(this));
    }

    /**
     * Every row is wired whatever the mode, and mode only decides which sections become visible.
     * In the display-only case the first child of the display section is also hidden.
     */
    private void setupLayout() {
        setupButtons();
        setupAll();
        if (mode == 0) {
            findViewById(R.id.setting_main).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_display).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_reminder).setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            findViewById(R.id.setting_main).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_reminder).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_display).setVisibility(View.VISIBLE);
            ((ViewGroup)findViewById(R.id.setting_display)).getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the week's first day from the private "first_day" preferences file. 0, also the
     * default when nothing is saved, is painted as Monday, and any other value as Sunday.
     */
    final int getFirstDay() {
        SharedPreferences sp = getSharedPreferences("first_day", MODE_PRIVATE);
        return sp.getInt("first_day", 0);
    }

    private TextView mondayText;
    private TextView sundayText;

    /**
     * Highlights Monday for 0 and Sunday for any other value using swapped colors. It also records
     * an analytics event each time it runs, including the first paint from onCreate.
     */
    final void applyFirstDayStyle() {
        if (getFirstDay() == 0) {
            firstDayToggle.setBackgroundResource(R.drawable.main_border1_off);
            mondayText.setTextColor(0xff35aceb);
            sundayText.setTextColor(0xffffffff);
            MobclickAgent.onEvent(this, "600_CalendarSetup", "修改周首日-周一");

        } else {
            firstDayToggle.setBackgroundResource(R.drawable.main_border2_off);
            mondayText.setTextColor(0xffffffff);
            sundayText .setTextColor(0xff35aceb);
            MobclickAgent.onEvent(this, "600_CalendarSetup", "修改周首日-周日");

        }
    }

    /**
     * Refreshes one label when a child screen returns RESULT_OK: code 1 the all-day reminder text,
     * code 2 the timed reminder text and code 3 the default view text. Other codes or results
     * change nothing. Inside this method the local AlarmPrefs named settings shadows the
     * LifeInfoPreferences field of the same name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content;
        AlarmPrefs settings = new AlarmPrefs(this);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                int closetime = settings.getDefaultTime();
                int dayinterval = settings.getAlarmAllDay();
                if (dayinterval == -1) {
                    content = "不提醒";
                } else {
                    if (dayinterval == 0) {
                        content = "当天";
                    } else {
                        content = "提前" + dayinterval / 60 / 24 + "天 ";
                    }
                    content += " " + DateUtil.padTwoDigits(closetime / 3600) + ":" + DateUtil.padTwoDigits((closetime % 3600) / 60);
                }
                reminderTimeText.setText(content);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                AlarmReminderHelper tool = new AlarmReminderHelper();
                int reminderTime = settings.getDefaultAdvanceAlarmTime();
                if (reminderTime == -1) {
                    content = "不提醒";
                } else {
                    content = tool.getReminderLabel(reminderTime);
                }
                timedReminderText.setText(content);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // 改变默认视图
                int mDefaultViewState = viewModeSettings.getDefaultState();
                if (mDefaultViewState == 1) {
                    viewModeText.setText("日历视图");
                } else if (mDefaultViewState == 2) {
                    viewModeText.setText("月视图");
                }
            }
        }
    }

    /**
     * The layout must be set before any findViewById, mode must be read before setupLayout
     * branches on it, and refreshFirstDay needs the views made by setupFirstDayItem.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        mode = getIntent().getIntExtra("mode", 0);
        setupLayout();
        refreshFirstDay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    Runnable refreshTask = new CalendarSetupResetRunnable(this);

    /**
     * Each permission is paired with the grant result at the same index, and granted ones leave
     * pendingPermissions. If none remain, request code 12 replays a click on the repeat row and
     * other codes do nothing. If some remain, a dialog lists the labelled ones and offers the
     * settings and refuse buttons.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.remove(permissions[i]);
            }
        }
        if (pendingPermissions.size() < 1) {
            if (requestCode == 12) {
                findViewById(R.id.repeat).performClick();
            }
        } else {
            List<String> items = new ArrayList<>();
            boolean r = false;
            String button = "去设置";
            for (String permission : pendingPermissions) {
                String label = permissionLabels.get(permission);
                if (label != null) {
                    items.add(label);
                }
                // If any pending permission may still be requested with a rationale, the button
                // text changes and r becomes true. PermissionDialogListener receives r; otherwise
                // it keeps its default text and r stays false.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    button = "去开启";
                    r = true;
                }
            }
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the user must pick one of the two buttons.
            AlertDialog d = new AlertDialog.Builder(this)
                    .setTitle("晴空日程需要以下权限才可正常使用")
                    .setItems(items.toArray(new String[0]), null)
                    .setPositiveButton(button, new PermissionDialogListener(this, r))
                    .setNegativeButton("残忍拒绝", new CalendarSetupClickListener(this))
                    .setCancelable(false).create();
            d.show();
        }
    }

    /**
     * commit writes the value synchronously before returning, so the first-day change broadcast is
     * sent only after the new value is stored. setPackage keeps the broadcast inside this app.
     */
    final void saveFirstDay(int value) {
        SharedPreferences sp = getSharedPreferences("first_day", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("first_day", value);
        editor.commit();
        Intent intent = new Intent("coco.action.firstday.change");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
