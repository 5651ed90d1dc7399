/*
 * Runs the calendar alarm screen. It turns alarm intents into a sorted queue of items and shows
 * the head of that queue. It moves to the next item when the user closes or snoozes, or when an
 * item's data is missing. Loading goes through AlarmDataLoader, whose callbacks fill fields that
 * later handlers read, so handleIntent must run before any click handler. A schedule is shown only
 * after both its schedule and its alarm list have arrived. The presenter also wakes the screen,
 * plays the alarm sound and tracks events; releaseResources and onDestroy undo the wake lock, the
 * timeout change and the keyguard disable.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import app.ads.AlertAd;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarAlarmItem;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.receiver.NoteAlarmReceiver;
import com.sollerix.coco.schedule.AlarmPlayer;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.utils.ScreenTimeoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarAlertPresenter implements AlarmPresenter, AlarmDataLoader.AlarmDataCallback{
    private Context context;
    private AlarmView view;
    private AlarmDataLoader dataLoader;
    private NotificationManagerCompat notificationManager;

    /**
     * Ad entries from onAlarmsLoaded, replaced wholesale on each load; index 0 is the left or
     * single ad slot and index 1 the right one.
     */
    List<AlertAd> ads = new ArrayList<>();
    CalendarAlarmItem currentAlarm;
    List<CalendarAlarmItem> alarmItems;
    Schedule schedule;
    Note todoItem;
    /**
     * Snooze target built in onDelayClick and written onto the schedule alarm later in
     * onAlarmLoaded.
     */
    Date nextAlarm;
    Calendar alarmCalendar;
    Calendar alarmTimeCalendar = Calendar.getInstance();
    /**
     * Number of the item the hint text offers next. It starts at 2 because the first item is
     * already on screen and grows by one on each advance, so with three alarms the hint reads item
     * 2, then item 3.
     */
    int currentIndex = 2;
    /**
     * Minutes used by onDelayClick; it matches the first snoozeOptions entry until a menu choice
     * replaces it.
     */
    int snoozeMinutes = 10;
    boolean isLastAlarm;
    /**
     * Lock-screen state read in load(); it gates onTitleClick and is passed to the view layout.
     */
    boolean isKeyguardRestricted;
    boolean hasAds;
    boolean hasTwoAds;
    KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Screen-off timeout in ms saved before it is forced to 5000 ms; releaseResources restores it
     * only when it is non-zero.
     */
    int savedState;
    ScreenTimeoutManager screenHelper;
    PowerManager.WakeLock wakeLock;
    AlarmPlayer alarmPlayer;
    KeyguardManager keyguardManager;
    private PowerManager powerManager;

    /**
     * Snooze choices in minutes, indexed by the delay menu position.
     */
    final int[] snoozeOptions = {10, 30, 60, 180};

    /**
     * 构造方法，初始化 presenter 相关属性
     *
     * @param context 用于获取资源与上下文
     * @param view    用于回调 UI 结果
     */
    public CalendarAlertPresenter(Context context, AlarmView view) {
        this.context = context;
        this.view = view;
        // The loader reports back through this presenter's AlarmDataCallback methods.
        dataLoader = new AlarmDataLoader(context, this);
        notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * 处理新的闹钟意图，解析闹钟列表、排序，并更新状态与展示
     *
     * @param intent 新的闹钟意图
     */
    @Override
    public void handleNewIntent(Intent intent) {
        if (intent != null && intent.hasExtra("alarm_list")) {
            List<CalendarAlarmItem> list = new ArrayList<>();
            list.addAll(parseAlarmItems(intent));
            if (list.size() > 0) {
                sortAlarms(list);
                // New items are sorted among themselves and appended after the existing queue, so
                // the item already at the head stays current.
                alarmItems.addAll(list);
                alarmCalendar = Calendar.getInstance();
                view.showWaveAnimation();
                showCurrentAlarm();
                // Stops the previous wake lock, timeout change and sound before
                // wakeScreenAndSchedule starts them again for the new arrivals.
                releaseResources();
                wakeScreenAndSchedule(context);
            }
        }
    }

    /**
     * 解析意图中的提醒项列表
     *
     * @param intent 包含序列化警报数据的意图
     * @return 列表的提醒项目
     */
    private List<CalendarAlarmItem> parseAlarmItems(Intent intent) {
        List<CalendarAlarmItem> list = new ArrayList<>();
        // Each element must be a ScheduleAlarm when is_schedule is true, which is the default when
        // the extra is absent, and a CalendarAlarmItem otherwise, or the cast throws
        // ClassCastException.
        Object[] alarmArray = (Object[]) intent.getSerializableExtra("alarm_list");
        boolean isSchedule = intent.getBooleanExtra("is_schedule", true);

        for (int i = 0; i < alarmArray.length; i++) {
            if (isSchedule) {
                ScheduleAlarm alarm = (ScheduleAlarm) alarmArray[i];
                CalendarAlarmItem item = new CalendarAlarmItem();
                item.setId(alarm.getId());
                item.setAlarmId(alarm.getAlarmId());
                item.setScheduleOrNoteId(alarm.getScheduleId());
                // The schedule time becomes the item's alarm time; onAlarmLoaded later writes it
                // back as the alarm's schedule time.
                item.setAlarmTime(alarm.getScheduleTime());
                item.setIsSchedule(true);
                item.setBeforeMinutes(alarm.getBeforeMinutes());
                list.add(item);
            } else {
                list.add((CalendarAlarmItem) alarmArray[i]);
            }
        }
        return list;
    }

    /**
     * 显示当前提醒，加载对应的日程或待办
     */
    private void showCurrentAlarm() {
        if (alarmItems == null || alarmItems.size() == 0) {
            view.closeView();
            return;
        }

        // The head is always the current item because finished items are removed from the list
        // rather than skipped by index.
        currentAlarm = alarmItems.get(0);
        if (currentAlarm == null) {
            view.closeView();
            return;
        }
        if (currentAlarm.isSchedule()) {
            dataLoader.loadSchedule(currentAlarm.getScheduleOrNoteId());
        } else {
            isLastAlarm = !currentAlarm.isDelay();
            dataLoader.loadTodo(currentAlarm.getScheduleOrNoteId());
        }
    }


    /**
     * 释放闹钟相关的资源
     */

    private void releaseResources() {
        if (wakeLock != null) {
            // The lock is not reference counted, so this single release frees it however many
            // times it was acquired.
            wakeLock.release();
            wakeLock = null;
        }

        if (screenHelper != null && savedState != 0) {
            screenHelper.setScreenOffTimeout(savedState);
        }

        if (alarmPlayer != null) {
            alarmPlayer.stop();
        }
    }

    /**
     * 更新闹钟相关提示
     */

    private void updateAlertViews() {
        view.updateLayout(isLastAlarm, isKeyguardRestricted);
        // With more than one item queued, the hint names the next item's number, e.g. '看第2条' on
        // the first of several.
        if (alarmItems != null && alarmItems.size() > 1) {
            view.setHintText("知道了,看第" + currentIndex + "条");
        } else {
            view.setHintText(context.getResources().getString(R.string.read_it));

        }
        if (alarmItems != null) {
            view.showCount(alarmItems.size());
        }
        // The left button state is set only when no ads are shown.
        if (!hasAds) {
            if (isLastAlarm) {
                view.setLeftButtonActive();
            } else {
                view.setLeftButtonNormal();
            }
        }
    }

    /**
     * 图标点击展示菜单
     */

    @Override
    public void onActionIconClick() {
        view.trackEvent("681_CalendarAlert", "推迟按钮右边箭头Click");
        view.showDelayMenu(snoozeOptions);
        view.setActionIconImage();
    }


    /**
     * 点击标题取消lock
     */

    @Override
    public void onTitleClick() {
        // Only meaningful when the screen was locked at load().
        if (!isKeyguardRestricted) {
            return;
        }
        if (keyguardManager == null) {
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        // The lock is created once and reused, so onDestroy re-enables the same keyguard that was
        // disabled here.
        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("");
        }
        keyguardLock.disableKeyguard();
    }


    /**
     * 关闭当前提醒：清除待办提醒时间、取消通知并切换到下一条
     */

    @Override
    public void onSnoozeClick() {
        boolean isSchedule = currentAlarm.isSchedule();
        if (!isSchedule && todoItem != null) {
            todoItem.setAlarmTime(new Date(0));
            dataLoader.saveTodo(todoItem);
        }


        // Integer.MIN_VALUE marks an item with no notification to cancel.
        if (currentAlarm.getNotificationId() != Integer.MIN_VALUE) {
            notificationManager.cancel(currentAlarm.getNotificationId());
        }

        AlarmScheduler.setNextAlarm(context);
        // false tells removeCurrentAndAdvance that the user closed the item, so the close and next
        // events are tracked.
        removeCurrentAndAdvance(false);
        if (!isSchedule) {
            view.trackEvent("630_CalendarAlert", "待办点关闭");
        }
    }

    /**
     * 执行清理，例如释放资源
     */

    @Override
    public void onDestroy() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        releaseResources();
    }


    /**
     * 闹钟处理事件处理方法
     *
     * @param intent 接收到的闹钟意图
     */
    @Override
    public void handleIntent(Intent intent) {
        // Unlike handleNewIntent, this starts a fresh queue; without an alarm_list extra it stays
        // empty and showCurrentAlarm closes the view.
        alarmItems = new ArrayList<>();
        alarmCalendar = Calendar.getInstance();

        if (intent != null && intent.hasExtra("alarm_list")) {
            alarmItems.addAll(parseAlarmItems(intent));
            sortAlarms(alarmItems);
        }

        // Ads load alongside the alarm, and their results arrive in onAlarmsLoaded.
        dataLoader.loadAlarms();
        view.showWaveAnimation();
        view.setStatusText(context.getString(R.string.alarm));
        showCurrentAlarm();
        wakeScreenAndSchedule(context);
    }

    /**
     * 日程提醒列表加载完成，判断是否为最后一条提醒并显示日程信息
     *
     * @param alarmList 闹钟列表
     */
    @Override
    public void onAlarmListLoaded(List<ScheduleAlarm> alarmList) {
        int beforeMinutes = currentAlarm.getBeforeMinutes();

        // The current alarm is the last one unless another alarm of the schedule has fewer minutes
        // before the start. For example, current 30 with list [30, 10]: 30 sets true, then 10 sets
        // false and stops the loop. An empty list leaves the flag unchanged.
        for (ScheduleAlarm scheduleAlarm : alarmList) {
            if (beforeMinutes > scheduleAlarm.getBeforeMinutes()) {
                isLastAlarm = false;
                break;
            }
            isLastAlarm = true;
        }

        String title = schedule != null && !r.a(schedule.getTitle())
                ? schedule.getTitle()
                : context.getResources().getString(R.string.no_title);

        String meetingTime = AlarmDescriber.describeAlarm(context, currentAlarm, schedule, false);
        // describeAlarm's text must hold a comma: the part before it follows the alarm-time label
        // and the part after it gets the '开始' suffix.
        String[] parts = meetingTime.split(",");
        String timeLabel = context.getResources().getString(R.string.notification_alarm_time) + parts[0];
        String timeValue = parts[1] + "开始";

        view.showInfo(title, timeLabel, timeValue);
        updateAlertViews();
    }


    /**
     * 日程加载完成
     *
     * @param schedule 加载的日程项
     */
    @Override
    public void onScheduleLoaded(Schedule schedule) {
        if (schedule == null) {
            // A missing schedule is skipped quietly; true keeps the close and next events out of
            // tracking.
            removeCurrentAndAdvance(true);
            return;
        }
        this.schedule = schedule;
        // The schedule is stored first because onAlarmListLoaded reads it for the title and time.
        dataLoader.loadAlarmList(currentAlarm.getScheduleOrNoteId());
    }

    /**
     * 待办加载完成，显示标题与截止时间
     *
     * @param todo 加载好的待办事项项
     */
    @Override
    public void onTodoLoaded(Note todo) {
        if (todo == null) {
            removeCurrentAndAdvance(true);
            return;
        }

        this.todoItem = todo;
        String title = todo.getTitle();
        if (r.a(title)) {
            title = context.getResources().getString(R.string.no_title);
        }

        Calendar deadLineCalendar = Calendar.getInstance();
        deadLineCalendar.setTime(todo.getDeadline());
        // The sign is dropped, so only the distance in whole days matters: 0 reads '今天', 1 reads
        // '昨天', and 3 reads '3天前'.
        int timeInterval = DateUtils.getDaysBetween(deadLineCalendar, alarmCalendar);
        if (timeInterval < 0) {
            timeInterval = -timeInterval;
        }

        String timeLabel = timeInterval == 0 ? "今天" : timeInterval == 1 ? "昨天" : timeInterval + "天前";

        String deadline = "待办截止时间：" + timeLabel;
        String deadlineText = "待办" + timeLabel + "截止";
        view.showInfo(title, deadline, deadlineText);
        updateAlertViews();
    }

    /**
     * 根据锁屏状态设置主题
     */

    @Override
    public void load() {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Recorded once here; updateAlertViews and onTitleClick rely on it.
        isKeyguardRestricted = keyguardManager.inKeyguardRestrictedInputMode();

        if (isKeyguardRestricted) {
            context.setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
            // On the lock screen, the window shows the system wallpaper behind the alert.
            showWallpaper(context);
        } else {
            context.setTheme(R.style.MyCocoTheme);
        }
    }

    /**
     * 从广告列表获取指定索引的广告图片地址，并记录展示事件
     *
     * @param index 广告在列表中的索引
     * @return 广告图片地址，若索引超出范围或广告为空则返回空字符串
     */
    private String getAdText(int index) {
        if (ads.size() > index) {
            AlertAd ad = ads.get(index);
            // Tracked with the picture's file name, e.g. 'img/banner.png' gives 'banner.png'; the
            // label depends on hasTwoAds as it stands when this is called.
            if (ad != null && !r.a(ad.getPicture())) {
                String url = ad.getPicture();
                String fileName = getFileName(url);
               if(hasTwoAds) {
                   view.trackEvent("623_CalendarAlert", "两条广告" + fileName);
                }
               else{
                   view.trackEvent("623_CalendarAlert", "一条广告" + fileName);
               }
                return url;
            }
        }
        return "";
    }


    /**
     * 推迟时间点击回调
     *
     * @param position 被点击的推迟时间索引
     */

    @Override
    public void onSnoozeSelected(int position) {
        // The menu position must be 0 to 3; a larger value throws
        // ArrayIndexOutOfBoundsException.
        snoozeMinutes = snoozeOptions[position];
        // From 60 minutes up the text uses whole hours, e.g. 180 gives '推迟3小时' and 30 gives
        // '推迟30分钟'.
        String text = snoozeMinutes < 60 ? "推迟" + snoozeMinutes + "分钟" : "推迟" + snoozeMinutes / 60 + "小时";
        view.trackEvent("681_CalendarAlert", text);
        view.setStatusText(text);
    }

    /**
     * 确认推迟闹钟的操作逻辑
     */

    @Override
    public void onDelayClick() {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so the snooze lands on a whole minute, e.g. 09:41:37
        // with 30 minutes gives 10:11:00.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // 计算下次提醒时间
        nextAlarm = new Date(calendar.getTimeInMillis() + snoozeMinutes * 60 * 1000L);

        // 日程重新加载提醒，待办直接更新提醒时间
        boolean isSchedule = currentAlarm.isSchedule();
        if (isSchedule) {
            // Schedules fetch their stored alarm, and onAlarmLoaded then saves nextAlarm onto it.
            dataLoader.loadAlarm(currentAlarm.getId());
        } else {
            Calendar todoTime = Calendar.getInstance();
            todoTime.setTime(nextAlarm);
            todoTime.set(Calendar.SECOND, 0);
            todoTime.set(Calendar.MILLISECOND, 0);
            NoteAlarmReceiver.setDelayedNoteAlarm(context, todoTime.getTimeInMillis());
            if (todoItem != null) {
                todoItem.setAlarmTime(todoTime.getTime());
                dataLoader.saveTodo(todoItem);
            }
        }

        AlarmScheduler.setNextAlarm(context);
        // true keeps the close and next events out of tracking; snoozing tracks its own events
        // below.
        removeCurrentAndAdvance(true);

        // Integer division gives whole hours, e.g. 180 minutes reads '3小时后将再次提醒'.
        String snoozeText = snoozeMinutes < 60 ? snoozeMinutes + "分钟后将再次提醒" : snoozeMinutes / 60 + "小时后将再次提醒";
        view.trackEvent("681_CalendarAlert", "推迟按钮click - " + snoozeMinutes);
        view.showToast(snoozeText);

        if (isLastAlarm) {
            view.trackEvent("621_CalendarAlert", "最后一条稍后提醒");
        } else {
            view.trackEvent("621_CalendarAlert", "非最后一条稍后提醒");
        }

        if (!isSchedule) {
            view.trackEvent("630_CalendarAlert", "待办点稍后提醒");
        }
    }

    /**
     * 闹钟排序列表
     *
     * @param alarmList 原始闹钟列表，为空或只有一项时不排序
     */
    private void sortAlarms(List<CalendarAlarmItem> alarmList) {
        if (alarmList != null && alarmList.size() != 1) {
            // Lists of one item skip sorting; the order comes from AlarmItemComparator.
            Collections.sort(alarmList,new AlarmItemComparator(this));
        }
    }

    public void openSchedule(Schedule schedule) {
        ScheduleOpener.openSchedule(context, schedule.getId(), null, 0L, Long.MIN_VALUE, Long.MIN_VALUE);
    }

    /**
     * 点击提醒内容：打开对应的待办或日程
     */
    @Override
    public void onDismiss() {
        if (!currentAlarm.isSchedule()) {
            if (todoItem == null) {
                view.openNoteList();
            } else {
                long noteId = todoItem.getId();
                if (noteId == -1) {
                    view.openNoteList();
                } else {
                    view.openTodoPreview(noteId);
                }
            }
            view.trackEvent("630_CalendarAlert", "点击待办");
        } else {
            // Nothing opens until onScheduleLoaded has stored a schedule.
            if (schedule == null) return;
            openSchedule(schedule);
            if (isLastAlarm) {
                view.trackEvent("621_CalendarAlert", "最后一条点击日程");
            } else {
                view.trackEvent("621_CalendarAlert", "非最后一条点击日程");
            }
        }
    }

    /**
     * 点亮屏幕、播放提醒，并在延时后释放资源
     */
    private void wakeScreenAndSchedule(Context context) {
        // API 20 and later check isInteractive and older releases check isScreenOn. Only when the
        // screen is off is the timeout cut to 5000 ms and a dim wake lock that forces a wakeup
        // held until releaseResources.
        if (android.os.Build.VERSION.SDK_INT >= 20) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isInteractive()) {
                screenHelper = new ScreenTimeoutManager(context);
                savedState = screenHelper.getScreenOffTimeout();
                screenHelper.setScreenOffTimeout(5000);
                wakeLock = powerManager.newWakeLock(
                        (PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP),
                        "MyCocoTag:");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        } else {
            this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                screenHelper = new ScreenTimeoutManager(context);
                savedState = screenHelper.getScreenOffTimeout();
                screenHelper.setScreenOffTimeout(5000);
                wakeLock = powerManager.newWakeLock(
                        (PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP),
                        "MyCocoTag:");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        }

        alarmPlayer = new AlarmPlayer();
        alarmPlayer.start(context);
        // The wait comes from the sound length. It is clamped to at least 10000 ms for a last
        // alarm or 5000 ms otherwise, and to at most 300000 ms. For example, 7000 stays 7000, or
        // becomes 10000 when last, and 400000 becomes 300000.
        int wakeDelay = alarmPlayer.getDuration();
        if (isLastAlarm) {
            wakeDelay = wakeDelay < 10000 ? 10000 : wakeDelay;
        } else {
            wakeDelay = wakeDelay < 5000 ? 5000 : wakeDelay;
        }
        wakeDelay = wakeDelay > 300000 ? 300000 : wakeDelay;
        wakeDelay = wakeDelay == 0 ? 5000 : wakeDelay;

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new AlarmReleaseTask(this), wakeDelay);

    }

    /**
     * 移除当前提醒并显示下一条
     */

    private void removeCurrentAndAdvance(boolean isWaitTap) {
        // Removal matches by equals; an item not in the list is ignored so the queue can still
        // advance.
        if (alarmItems != null && alarmItems.contains(currentAlarm)) {
            alarmItems.remove(currentAlarm);
        }

        if (alarmItems == null || alarmItems.size() == 0) {
            view.trackEvent("5'9_CalendarAlert", "关闭弹窗");
            if (!isWaitTap) {
                if (isLastAlarm) {
                    view.trackEvent("621_CalendarAlert", "最后一条关闭");
                } else {
                    view.trackEvent("621_CalendarAlert", "非最后一条关闭");
                }
            }
            view.closeView();
        } else {
            currentIndex++;
            showCurrentAlarm();
            if (!isWaitTap) {
                if (isLastAlarm) {
                    view.trackEvent("621_CalendarAlert", "最后一条下一条");
                } else {
                    view.trackEvent("621_CalendarAlert", "非最后一条下一条");
                }
            }
        }
    }

    /**
     * 日程提醒加载完成，设置下次提醒时间并保存
     *
     * @param alarm 加载的日程提醒
     */
    @Override
    public void onAlarmLoaded(ScheduleAlarm alarm) {
        if (alarm != null) {
            // The schedule time is set back to the fired item's alarm time, while nextAlarm
            // carries the snooze target from onDelayClick.
            alarmTimeCalendar.setTimeInMillis(currentAlarm.getAlarmTime().getTime());
            alarm.setNextAlarm(nextAlarm);
            alarm.setScheduleTime(alarmTimeCalendar.getTime());
            dataLoader.saveAlarm(alarm);
        }
    }

    /**
     * 加载广告数据和处理逻辑
     *
     * @param alarms 加载好的广告列表
     */
    @Override
    public void onAlarmsLoaded(List<AlertAd> alarms) {
        ads = alarms;
        // Ads count only when at least one arrived and the account does not hide them; with two or
        // more, only the first two are loaded.
        if (alarms != null && alarms.size() > 0 && !Account.shouldHideAds(context)) {
            hasAds = true;
            view.loadImage(0, getAdText(0));
            if (alarms.size() >= 2) {
                hasTwoAds = true;
                view.showAlertContainer();
                view.loadImage(1, getAdText(1));
                view.trackEvent("623_CalendarAlert", "两条广告");
            } else {
                hasTwoAds = false;
                view.hideAlertContainer();
                view.trackEvent("623_CalendarAlert", "一条广告");
            }
        } else {
            hasAds = false;
            view.hideAlertContainer();
        }
    }

    /**
     * 点击广告：打开广告链接并记录点击事件
     *
     * @param position 广告在列表中的索引
     */
    @Override
    public void onIconClick(int position) {
        if (ads != null && ads.size() > position && ads.get(position) != null && !r.a(ads.get(position).getLinkUrl())) {
            // openWith 2 opens the link in an outside app through ACTION_VIEW; any other value
            // opens it inside HuodongWebView.
            if (ads.get(position).getOpenWith() == 2) {
                Uri uri = Uri.parse(ads.get(position).getLinkUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, HuodongWebView.class);
                intent.putExtra("url", ads.get(position).getLinkUrl());
                context.startActivity(intent);
            }
            String advertisement = getFileName(ads.get(position).getPicture());
            // Position 0 is the left ad, or the single one; any other position is tracked as the
            // right ad.
            if (position == 0) {
                if (hasTwoAds) {
                    view.trackEvent("623_CalendarAlert", "左边点击两条广告"+advertisement);
                    view.trackEvent("623_CalendarAlert", "点击左边广告");
                } else {
                    view.trackEvent("623_CalendarAlert", "点击一条广告"+advertisement);
                    view.trackEvent("623_CalendarAlert", "点击一条广告");
                }
            } else {
                view.trackEvent("623_CalendarAlert", "右边点击两条广告"+advertisement);
                view.trackEvent("623_CalendarAlert", "点击右边广告");
            }
        }
    }


    /**
     * @param url 原始图片 url
     * @return 图片名字
     */
    public String getFileName(String url) {
        // Returns the text after the last '/', so a trailing slash gives an empty string, and a
        // null or slash-free url also gives an empty string.
        if (url != null && url.contains("/")) {
            int index = url.lastIndexOf("/");
            if (index != -1) {
                return url.substring(index + 1);
            }
        }
        return "";
    }

    private void showWallpaper(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        view.setWindowBackground(wallpaperDrawable);
    }
}
