/*
 * Drives a schedule detail screen, acting as the presenter between a PreviewView and the stored
 * schedule. The constructor reads intent extras (id, occurrence start, a pre-supplied schedule and
 * alarms, flags), builds a ScheduleRepository for the id, and loads the schedule: from the intent
 * when company-shared, otherwise through scheduleLoader callbacks that are given this presenter.
 * bindSchedule then pushes every section to the view. Completion and deletion of repeating
 * schedules take two steps: first labelled options are offered, then onCheckChoice or
 * deleteByChoice applies the chosen index and persists it through scheduleDao and alarmScheduler.
 * The schedule, calendar, contacts, repeatStartTime and countdownStatus fields are state that
 * nearly every method reads.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import static android.app.Activity.RESULT_OK;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.GalleryActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.data.schedule.model.ScheduleRecord;
import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.data.schedule.repository.ScheduleRepository;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.mvp.personal.contactaddschedule.ContactAddScheduleActivity;
import com.sollerix.coco.preferences.CountdownPrefs;
import com.sollerix.coco.preferences.ScheduleTokenPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.schedule.ScheduleHelper;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.LoginPromoteActivity;

import com.sollerix.coco.groupcalendar.GroupCalendarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds one schedule's preview state; the view receives this presenter through setPresenter in the
 * constructor, and callback objects receive this instance to write results back.
 */
public class SchedulePreviewPresenter implements PreviewPresenter {
  public Context context;

  private boolean isWxFollowed = false;
  private String userName = "";
  /**
   * Taken from the "id" extra; stays 0 when the intent has none, and the repository is still built
   * with that value.
   */
  private long scheduleId;
  public ScheduleDataSource scheduleLoader;
  private ScheduleUtils alarmScheduler;
  private CalendarScheduleStore scheduleDao;
  ScheduleRecord scheduleRecord;
  public Schedule schedule;
  public VipPrefs userPreferences;
  public long userId;
  public List<ScheduleAlarm> alarms;
  public List<ScheduleAlarm> pendingAlarms;
  /**
   * Schedule passed whole in the "landraySchedule" extra; reloadSchedule uses it instead of
   * loading only when isCompanyShared is also set.
   */
  private Schedule pendingSchedule;
  private boolean isContactCreate;
  boolean isCompanyShared = false;
  /**
   * Start of the occurrence being previewed, from REPEAT_START_TIME, or Long.MIN_VALUE when that
   * extra is absent; per-occurrence completion and deletion compare it against the schedule's
   * start.
   */
  private long repeatStartTime;
  public ArrayList<ScheduleImage> images;
  /**
   * Participants shown on screen; editors and the attendee list get them as ScheduleUser lists by
   * a toJson and parseUsers round trip.
   */
  public ScheduleContacts contacts = new ScheduleContacts();
  /**
   * Last countdown display status cached by updateCountdownState (0, 2 or 3); finishWithResult,
   * showRepeatRule and toggleComplete read it.
   */
  private int countdownStatus;
  /**
   * Set in the constructor when the click day lies before the schedule's start day; only then can
   * finishWithResult return a start time.
   */
  private boolean isClickBeforeStart;

  /**
   * Stores a schedule id plus a source name and URL; checkRateOrShare shows the name only when the
   * id matches, openSourceUrl opens the URL, clearShareState resets all three.
   */
  ScheduleTokenPrefs shareStateCache;
  CalendarData calendar;
  /**
   * Remembers whether the countdown prompt was already shown; onCountdownArrowClicked sets it.
   */
  private CountdownPrefs countdownPrefs;
  public PreviewView view;

  /**
   * A missing calendar or a Google account calendar takes view.hideCountdownRow. Otherwise status
   * 0, 2 or 3 picks a view call and is cached in countdownStatus; any other status leaves
   * countdownStatus unchanged. The prompt through view.showCountdownArrow repeats on every bind
   * until onCountdownArrowClicked records it.
   */
  private void updateCountdownState() {
    if (calendar == null) {
      view.hideCountdownRow();
    } else if (calendar.isGoogleAccount()) {
      view.hideCountdownRow();
    } else {
      switch (schedule.getCountdownShowStatus()) {
        case 0:
          view.showCountdownUnavailable();
          countdownStatus = 0;
          MobclickAgent.onEvent(context, "660_SchedulePreviewActivity",
              "倒计时未勾选");//660_SchedulePreviewActivity
          break;
        case 2:
          view.showCountdownOff();
          countdownStatus = 2;
          MobclickAgent.onEvent(context, "660_SchedulePreviewActivity",
              "倒计时未勾选");//660_SchedulePreviewActivity
          break;
        case 3:
          view.showCountdownOn();
          countdownStatus = 3;
          MobclickAgent.onEvent(context, "660_SchedulePreviewActivity",
              "倒计时勾选");//660_SchedulePreviewActivity
          break;
      }
      if (!countdownPrefs.isCountdownPromptShown()) {
        view.showCountdownArrow();
      }
    }
  }

  private void setTitleBar() {
    view.showTitleBarText("日程详情");
  }

  /**
   * Skips the load when there is no schedule or the calendar is a Google account; otherwise loads
   * through scheduleLoader, whose ParticipantsLoadCallback is given this presenter.
   */
  private void loadParticipants() {
    if (schedule == null || (calendar != null && calendar.isGoogleAccount())) {
      view.hideHint();
    } else {
      scheduleLoader.loadParticipants(schedule, new ParticipantsLoadCallback(this));
    }
  }

  /**
   * The first occurrence time is returned only when the screen was opened from a day before the
   * start and the countdown status is not 3; view.finish runs in every case. Example: an early
   * click with status 2 sends RESULT_OK plus the time, while status 3 just finishes.
   */
  private void finishWithResult() {
    if (isClickBeforeStart && countdownStatus != 3) {
      Intent returnData = new Intent();
      returnData.putExtra("RESULT_DATA_STARTTIME",
          ScheduleUtils.getFirstOccurrenceTime(schedule));// 设置返回
      view.handleResult(RESULT_OK, returnData);
    }
    view.finish();
  }

  public SchedulePreviewPresenter() {

  }

  /**
   * A calendar for which isPrimaryOther holds gets showEditButton; a missing calendar or any other
   * calendar takes hideEditButton.
   */
  public void updateActionButtons() {
    if (calendar != null && calendar.isPrimaryOther()) {
      view.showEditButton();
    } else {
      view.hideEditButton();
    }
  }

  /**
   * view.hideUrl runs when r.a(url) holds; otherwise the URL itself goes to view.showUrl.
   */
  protected void showUrl() {
    String url = schedule.getUrl();
    if (r.a(url)) {
      view.hideUrl();
    } else {
      view.showUrl(url);
    }
  }

  /**
   * Reloads the pictures into images so that openGallery passes the same list; a null schedule
   * takes the hideImages branch and leaves images unchanged.
   */
  protected void showImages() {
    if (schedule != null) {
      images = ScheduleHelper.loadSchedulePics(context, schedule);
      view.showImages(images);
    } else {
      view.hideImages();
    }
  }

  /**
   * The literal text "null" is handled like an absent location. Only the text before the last "@"
   * is shown, so "Room 5@xyz" shows "Room 5"; when r.a holds for that part, a placeholder label is
   * shown instead. openMap routes on the same "@".
   */
  protected void showLocation() {
    String location = schedule.getLocation();
    if (r.a(location) || location.equals("null")) {
      view.hideLocation();
    } else {
      if (location.contains("@")) {
        location = location.substring(0, schedule.getLocation().lastIndexOf("@"));
        if (r.a(location)) {
          location = "点击查看";
        }
      }
      view.showLocation(location);
    }
  }

  /**
   * Repeat type 0 marks a non-repeating schedule. countdownStatus here is the value left by the
   * previous bind or the field default, because bindSchedule calls this before
   * updateCountdownState.
   */
  protected void showRepeatRule() {
    if (schedule.getRepeatType() == 0) {
      view.hideRepeat();
    } else {
      String repeatDes = ScheduleUtils.getRepeatDescription(context, schedule, schedule.isAllDayEvent());
      view.showRepeat(repeatDes);
      if (countdownStatus == 3) {
        view.showToast("重复日程不支持倒计时显示");
      }
    }
  }

  /**
   * Google account calendars and missing calendars get a restricted set of view calls. Other
   * calendars show participants with userId and the timezone preference, and calendars with
   * isPrimaryOther also get a hint when the access type is not 95.
   */
  public void showActions() {
    if (calendar != null) {
      if (calendar.isGoogleAccount()) {
        view.hideParticipants();
        view.hideHint();
        view.hideParticipantsSection();
      } else {
        if (calendar.isPrimaryOther() && schedule.getAccessType() != 95) {
          view.showHint("通过微信添加参与者");
        }
        view.showParticipants(contacts, userId, userPreferences.isTimezone());
      }
    } else {
      view.hideHint();
      view.hideParticipants();
    }
  }

  protected void showTime() {
    String obtainedSubTime = ScheduleUtils.getTimeDescription(schedule.isAllDayEvent(), schedule);
    view.showTime(obtainedSubTime);
  }

  protected void showTitle() {
    view.showScheduleTitle(schedule.getTitle());
  }

  /**
   * Re-reads the preferences and the current user id each time. Company-shared screens with a
   * pendingSchedule bind the intent copy and then load its participants. Every other case asks
   * scheduleLoader for the schedule, giving ScheduleLoadCallback this presenter to receive the
   * result.
   */
  public void reloadSchedule() {
    userPreferences = new VipPrefs(context);
    userId = new AccountManager(context).getAccount().getUserId();
    if (isCompanyShared && pendingSchedule != null) {
      schedule = pendingSchedule;
      if (schedule == null) {
        view.finish();
        return;
      }
      // Pending alarms replace alarms only when the intent carried a list; otherwise the earlier
      // alarms stay.
      if (pendingAlarms != null) {
        alarms = pendingAlarms;
      }
      bindSchedule();
      loadParticipants();
    } else {
      ScheduleLoadCallback callback = new ScheduleLoadCallback(this);
      scheduleLoader.fetchSchedule(callback, true);
    }

  }

  /**
   * Pushes every section of the schedule to the view in a fixed order; a null schedule closes the
   * screen instead. The completion and countdown steps read calendar and repeatStartTime, so both
   * must be set before this runs.
   */
  public void bindSchedule() {
    // Precondition
    if (schedule == null) {
      LogUtils.logTagged("null==mSchedule", "null==mSchedule");
      view.finish();
      return;
    }
    updateActionButtons();
    showTitle();
    showDescription(); // 显示备注
    showImages();// 显示图片
    showUrl(); // 设置从链接导入
    showLocation();// 设置地点
    showCategory();// 设置类别
    showTime();
    showAlarms();
    showRepeatRule();// 显示重复规则
    showCalendarName();
    updateCompletionState();// 更新日程状态
    updateCountdownState();// 更新倒计时状态
    showBottomBar();
    showActions();
  }

  /**
   * Message precedence is participants first, then sync state "n", then Account.hasLandray, then
   * the default. Label order must match the indices in deleteByChoice: 0 deletes this occurrence,
   * 1 this and later ones, 2 all. A negative day difference offers only "delete all", at index 0,
   * which is what deleteByChoice's negative branch expects. Non-repeating schedules pass no
   * labels, and deleteByChoice ignores the index for them.
   */
  @Override
  public void confirmDelete() {
    String message;
    if (contacts.getSize() > 0) {
      message = "删除后，所有参与者将无法查看此日程。";
    } else if (schedule.getSyncState().equals("n")) {
      message = "删除后日程信息将不能恢复。";
    } else if (Account.hasLandray(context)) {
      message = "删除后，日程将不能恢复";
    } else {
      message = "删除后，如要恢复该日程，可查看会员服务";
    }
    if (schedule.getRepeatType() == 0) { // 非重复日程
      view.showAlertDialog("确定删除此日程？", message, null, -1);
    } else {
      int daysDiff = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));

      if (daysDiff >= 0) {
        String[] labels = new String[3];
        labels[0] = "删除当前日程";
        labels[1] = "删除当前和后续日程";
        labels[2] = "删除所有日程";

        view.showAlertDialog(message, "此日程为重复日程", labels, -1);
      } else {
        String[] labels = new String[1];
        labels[0] = "删除所有日程";

        view.showAlertDialog(message, "此日程为重复日程", labels, -1);
      }
    }
  }

  /**
   * Schedules opened from a contact card go to ContactAddScheduleActivity through
   * openContactScheduleEditor. All others go to AllEdit through openScheduleEditor, with
   * REPEAT_START_TIME identifying the occurrence. The participant list is attached only when
   * parsing gives at least one user.
   */
  @Override
  public void openEditor() {
    if (isContactCreate) {// 从用户名片过来的日程
      Intent intents = new Intent(context, ContactAddScheduleActivity.class);
      intents.putExtra("type", "schedule");
      intents.putExtra("id", schedule.getId());
      ArrayList<ScheduleUser> list = contacts.parseUsers(contacts.toJson());
      if (list != null && list.size() > 0) {
        intents.putExtra("contact_list", list);
      }
      view.openContactScheduleEditor(intents);
    } else {
      Intent intent = new Intent(context, AllEdit.class);
      intent.putExtra("type", "schedule");
      intent.putExtra("id", schedule.getId());
      intent.putExtra("REPEAT_START_TIME", repeatStartTime);
      ArrayList<ScheduleUser> list = contacts.parseUsers(contacts.toJson());
      if (list != null && list.size() > 0) {
        intent.putExtra("contact_list", list);
      }
      view.openScheduleEditor(intent);
    }
  }

  /**
   * Zeroing the id stops checkRateOrShare from matching this schedule again unless its id is 0.
   */
  @Override
  public void clearShareState() {
    shareStateCache.setScheduleId(0L);
    shareStateCache.setSourceName(null);
    shareStateCache.setSourceUrl(null);
  }

  /**
   * Sends the same result as finishWithResult, but without its conditions and without finishing.
   */
  @Override
  public void returnScheduleResult() {
    Intent returnData = new Intent();
    returnData.putExtra("RESULT_DATA_STARTTIME",
        ScheduleUtils.getFirstOccurrenceTime(schedule));// 设置返回数据
    view.handleResult(RESULT_OK, returnData);
  }

  /**
   * inviteAttendee follows only when a schedule is set once reloadSchedule returns.
   */
  @Override
  public void onRefresh() {
    reloadSchedule();
    if (schedule != null) {
      inviteAttendee();
    }
  }

  /**
   * Users without a user id get the login prompt with request code 10. Otherwise the schedule is
   * passed as a Parcelable to view.openAddParticipant.
   */
  @Override
  public void inviteAttendee() {
    if (!Account.hasUserId(context)) {
      Intent intent = new Intent(context, LoginPromoteActivity.class);
      intent.putExtra("hint", "日程邀请需要登录");
      view.startActivityForResultOf(intent, 10, true);
    } else {
      if (schedule == null) {
        return;
      }
      Intent data = new Intent();
      data.putExtra("schedule", (Parcelable) schedule);
      view.openAddParticipant(data);
      MobclickAgent.onEvent(context,
          "670_SchedulePreviewActivity",
          "添加参与者-私有属性日程");
    }
  }

  @Override
  public void hideCountdownArrow() {
    view.hideCountdownArrow();
  }

  /**
   * Requests detail by id, calendar id and uuid, with InviteShareCallback given this presenter
   * for the result; nothing happens before a schedule is loaded.
   */
  @Override
  public void shareInvite() {
    if (schedule == null) {
      return;
    }
    scheduleLoader.requestShareInfo(schedule.getId(),
        schedule.getCalendarId(),
        schedule.getUuid(),
        new InviteShareCallback(this));
  }

  /**
   * Opens the cached source URL with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets the start work from
   * a non-Activity context, and a missing handler is caught and ignored, so then nothing opens.
   */
  @Override
  public void openSourceUrl() {
    Uri loc = Uri.parse(shareStateCache.getSourceUrl());
    Intent intent = new Intent(Intent.ACTION_VIEW, loc);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
    }
  }

  /**
   * Status 2 sets countdown 1 and status 3 sets 0, then persists; any other status changes
   * nothing. The view is not rebound here, so countdownStatus keeps its old value until the next
   * bindSchedule.
   */
  @Override
  public void toggleCountdown() {
    switch (schedule.getCountdownShowStatus()) {
      case 2:
        schedule.setCountdown(1);
        scheduleDao.refreshScheduleSyncState(schedule);
        break;
      case 3:
        schedule.setCountdown(0);
        scheduleDao.refreshScheduleSyncState(schedule);
        break;
    }
  }

  /**
   * Non-repeating schedules flip completion at once. Repeating ones only get options through
   * view.showCompleteChoiceDialog, and onCheckChoice applies the picked index, so label order must
   * match its cases: index 0 is this occurrence, index 1 is all occurrences.
   */
  @Override
  public void toggleComplete() {
    if (schedule.isCheckCompleted()) {
      MobclickAgent.onEvent(context, "640_SchedulePreviewActivity",
          "标记未完成");//640_SchedulePreviewActivity
    } else {
      MobclickAgent.onEvent(context, "640_SchedulePreviewActivity",
          "标记完成");//640_SchedulePreviewActivity
    }
    if (schedule.getRepeatType() == 0) {
      if (schedule.isCheckCompleted()) {
        MobclickAgent.onEvent(context, "600_SchedulePreviewActivity",
            "标记未完成");//600_SchedulePreviewActivity
      } else {
        MobclickAgent.onEvent(context, "600_SchedulePreviewActivity",
            "标记完成");//600_SchedulePreviewActivity
      }
      // Persists with scheduleDao.refreshScheduleSyncState, then alarmScheduler.saveSchedule, then
      // refreshes the UI; onCheckChoice repeats this same sequence.
      schedule.setCheckCompleted(!schedule.isCheckCompleted());
      scheduleDao.refreshScheduleSyncState(schedule);
      alarmScheduler.saveSchedule(schedule, context);
      updateCompletionState();// 更新日程状态
      //标记完成的日程不能设置倒计时显示
      if (countdownStatus == 3) {
        view.showToast("标记完成的日程不支持倒计时显示");
      }
    } else {
      // A series that is already completed offers only the undo-all option, which onCheckChoice's
      // completed branch handles at index 0.
      if (schedule.isCheckCompleted()) {
        String[] labels = new String[1];
        labels[0] = "取消全部标记完成";
        view.showCompleteChoiceDialog(labels, -1);
      } else {
        int doneDiff = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));

        if (doneDiff >= 0) {
          String[] labels;
          // The labels depend on whether this occurrence's day is already done; the undo-all
          // option is added only when more than one day is recorded as done. Example: done on this
          // day only gives one label, and done on two days gives two.
          boolean toggleDoneDay = schedule.isDoneByDay(new Date(repeatStartTime));
          if (toggleDoneDay) {
            if (schedule.getExtend().getDone().size() > 1) {
              labels = new String[2];
              labels[0] = "仅取消标记完成此条";
              labels[1] = "取消全部标记完成";
            } else {
              labels = new String[1];
              labels[0] = "仅取消标记完成此条";
            }
          } else {
            labels = new String[2];
            labels[0] = "仅标记完成此条";
            labels[1] = "全部标记完成";
          }
          view.showCompleteChoiceDialog(labels, 0);
        } else {
          String[] labels = new String[1];
          labels[0] = "全部标记完成";
          view.showCompleteChoiceDialog(labels, -1);
        }
      }
    }
  }

  /**
   * Opening the map needs a network; offline, only a toast shows. Locations containing "@" go to
   * openMapNavigation, others go to openLocationDetail with type "detail". The analytics event is
   * sent whether or not anything opened.
   */
  @Override
  public void openMap() {
    if (NetworkHelper.isNetworkAvailable(context)) {
      if (schedule.getLocation().contains("@")) {// 日历地点
        Intent intent = new Intent();
        intent.putExtra("location", schedule.getLocation());
        view.openMapNavigation(intent);
      } else {
        Intent shareIntent = new Intent();
        shareIntent.putExtra("location", schedule.getLocation());
        shareIntent.putExtra("type", "detail");
        view.openLocationDetail(shareIntent);
      }
    } else {
      view.showToast(context.getString(R.string.null_network));
    }
    if (view instanceof PreviewView) {
      if (NetworkHelper.isNetworkAvailable(context)) {
        MobclickAgent.onEvent(context, "600_SchedulePreviewActivity",
            "地理位置有网");//600_SchedulePreviewActivity
      } else {
        MobclickAgent.onEvent(context, "600_SchedulePreviewActivity",
            "地理位置无网");//600_SchedulePreviewActivity
      }
    }
  }

  /**
   * An empty sync state builds a server URL from the calendar id and uuid; any other state opens
   * the schedule's own URL.
   */
  @Override
  public void openLinkedUrl() {
    Intent it = new Intent(context, HuodongWebView.class);
    it.putExtra("title", context.getResources().getString(R.string.event_details));
    if (schedule.getSyncState().equals("")) {
      it.putExtra("url", "https://calendar.example/schedule/gotoLinkedUrl.do?calendarID="
          + schedule.getCalendarId() + "&uuid=" + schedule.getUuid());
    } else {
      it.putExtra("url", schedule.getUrl());
    }
    view.openWebView(it);
  }

  /**
   * Returns the uuid with RESULT_OK without finishing; the constructor does the same when
   * contact_create_changed is set.
   */
  @Override
  public void returnUuid() {
    Intent returnData = new Intent();
    returnData.putExtra("RESULT_SCHEDULE_UUID", schedule.getUuid());
    view.handleResult(RESULT_OK, returnData);
  }

  @Override
  public void reloadAfterEdit() {
    reloadSchedule();
  }

  /**
   * Opens the list only when parsing gives participants. The source is 3 for company-shared
   * screens and 1 otherwise, and the calendar id and uuid are passed along.
   */
  @Override
  public void openAttendeeList() {
    MobclickAgent.onEvent(context, "640_SchedulePreviewActivity",
        "参与者模块click");//640_SchedulePreviewActivity
    ArrayList<ScheduleUser> list = contacts.parseUsers(contacts.toJson());
    if (list != null && list.size() > 0) {
      Intent detailIntent = new Intent();
      detailIntent.putExtra("list", list);
      detailIntent.putExtra("people_num", contacts.getCount());
      if (isCompanyShared) {
        detailIntent.putExtra("source", 3);
      } else {
        detailIntent.putExtra("source", 1);
      }
      detailIntent.putExtra("cid", schedule.getCalendarId());
      detailIntent.putExtra("uuid", schedule.getUuid());
      view.openUserList(detailIntent);
    }
  }

  /**
   * Builds one pair per reminder minute from AlarmReminderHelper: its label with a trailing colon,
   * and the alarm time formatted as yyyy-MM-dd HH:mm in the default time zone. With no alarms an
   * empty list is still passed to the view.
   */
  protected void showAlarms() {
    List<StringPair> pairs = new ArrayList<StringPair>();
    if (alarms != null) {
      AlarmReminderHelper helper = new AlarmReminderHelper();
      List<Integer> minutes = helper.collectBeforeMinutes(alarms);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      for (int i = 0; i < minutes.size(); i++) {
        int minutesBeforeStart = minutes.get(i);
        String reminderType = helper.getReminderLabel(minutesBeforeStart);
        java.util.Date alarmDate = AlarmScheduler.getAlarmDate(context, schedule, minutesBeforeStart);
        String alarmText = formatter.format(alarmDate);

        pairs.add(new StringPair(reminderType + ":", alarmText));
      }
    }
    view.showAlarms(pairs);
  }

  /**
   * Shows the calendar's title with editing turned off.
   */
  protected void showCalendarName() {
    String calendarTitle = this.calendar == null ? "" : this.calendar.getTitle();
    view.setEditable(false);
    view.showCalendarName(calendarTitle);
  }

  /**
   * When r.a holds on the category the hideCategory branch runs; otherwise the category is shown.
   */
  protected void showCategory() {
    String category = this.schedule.getCategory();
    if (r.a(category)) {
      view.hideCategory();
    } else {
      view.showCategory(category);
    }
  }

  /**
   * The toggle is hidden for a missing calendar, access type 95 or a Google account. A completed
   * series shows the done state. Otherwise this occurrence counts as done only when the day
   * difference is non-negative and isDoneByDay holds for repeatStartTime, so a negative difference
   * always takes view.showNotCompleted.
   */
  protected void updateCompletionState() {
    if (calendar == null) {
      view.hideCompletionToggle();
    } else if (schedule.getAccessType() != 95 && !calendar.isGoogleAccount()) {
      if (schedule.isCheckCompleted()) {
        view.showCompleted();
      } else {
        int doneDiff = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));
        boolean toggleDoneDay = (doneDiff < 0) || !schedule.isDoneByDay(new Date(repeatStartTime));
        if (toggleDoneDay) {
          view.showNotCompleted();
        } else {
          view.showCompleted();
        }
      }
    } else {
      view.hideCompletionToggle();
    }
  }

  /**
   * Google account calendars and missing calendars take hideBottomBar; all others take
   * showBottomBar.
   */
  public void showBottomBar() {
    if (calendar != null) {
      if (calendar.isGoogleAccount()) {
        view.hideBottomBar();
      } else {
        view.showBottomBar();
      }
    } else {
      view.hideBottomBar();
    }
  }

  /**
   * When r.a holds on the description hideDescription runs; otherwise the text is shown.
   */
  protected void showDescription() {
    String description = this.schedule.getDescription();
    if (r.a(description)) {
      view.hideDescription();
    } else {
      view.showDescription(description);
    }
  }

  /**
   * The cached source name wins over the rate prompt. The rate branch runs only when the intent
   * carries "rate" as true. A null schedule closes the screen before either check.
   */
  public void checkRateOrShare(Intent intent) {
    if (schedule == null) {// 直接退出
      LogUtils.logTagged("null==mSchedule", "null==mSchedule");
      view.finish();
      return;
    }

    if (shareStateCache.getScheduleId() == schedule.getId()
        && !r.a(shareStateCache.getSourceName())
        && !r.a(shareStateCache.getSourceUrl())) {// 显示地点
      String location = shareStateCache.getSourceName();
      view.showAddedFromSourceDialog(location);
    } else if (intent != null && intent.hasExtra("rate")
        && intent.getBooleanExtra("rate", false)) {// 评价
      view.onRateRequested();
    }
  }

  /**
   * Applies the option chosen from toggleComplete's labels and ignores it for non-repeating
   * schedules. Every path that changes state persists it the same way and then refreshes the
   * completion view.
   */
  @Override
  public void onCheckChoice(int choice) {
    // 只在周期日程显示
    if (schedule.getRepeatType() == 0) {
      return;
    }
    // 如果主日程已被标记完成，则只有一个选项
    if (schedule.isCheckCompleted()) {
      if (choice == 0) {
        MobclickAgent.onEvent(context, "621_SchedulePreviewActivity",
            "取消全部标记完成");//621_SchedulePreviewActivity
        // 取消全部标记完成
        schedule.setCheckCompleted(!schedule.isCheckCompleted());
        scheduleDao.refreshScheduleSyncState(schedule);
        alarmScheduler.saveSchedule(schedule, context);
        // 显示完成标识
        updateCompletionState();// 更新日程状态
      }
    } else {
      // ret tells whether this occurrence's day is already done, which decides whether indices 0
      // and 1 mark or unmark.
      boolean ret = schedule.isDoneByDay(new Date(repeatStartTime));
      int doneDiffs = DateUtils
          .getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));
      if (doneDiffs >= 0) {// 有两个选项
        switch (choice) {
          case 0:
            if (ret) {
              MobclickAgent.onEvent(context,
                  "621_SchedulePreviewActivity",
                  "仅取消标记完成此条");//621_SchedulePreviewActivity
              // 仅取消标记完成此条
              schedule.uncheckDoneByDay(new Date(repeatStartTime));
            } else {
              MobclickAgent.onEvent(context,
                  "621_SchedulePreviewActivity",
                  "仅标记完成此条");//621_SchedulePreviewActivity
              // 仅标记完成此条
              schedule.checkDoneByDay(new Date(repeatStartTime));
            }
            break;
          case 1:
            if (ret) {
              MobclickAgent.onEvent(context,
                  "621_SchedulePreviewActivity",
                  "取消全部标记完成");//621_SchedulePreviewActivity
              // 取消全部标记完成
              schedule.setCheckCompleted(false);
              schedule.clearDone();
            } else {
              MobclickAgent.onEvent(context,
                  "621_SchedulePreviewActivity",
                  "全部标记完成");//621_SchedulePreviewActivity
              // 全部标记完成
              schedule.setCheckCompleted(true);
            }
            break;
        }
        scheduleDao.refreshScheduleSyncState(schedule);
        alarmScheduler.saveSchedule(schedule, context);
        // 显示完成标识
        updateCompletionState();// 更新日程状态
      } else {// 只有全部标记完成一个选项
        // Only one label was offered in this case, so any other index is ignored.
        if (choice == 0) {
          schedule.setCheckCompleted(!schedule.isCheckCompleted());
          scheduleDao.refreshScheduleSyncState(schedule);
          alarmScheduler.saveSchedule(schedule, context);
          updateCompletionState();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    finishWithResult();
  }

  /**
   * cur is the picture index to start on; nothing opens until showImages has filled images.
   */
  @Override
  public void openGallery(int cur) {
    if (images != null) {
      Intent intent = new Intent();
      intent.setClass(context, GalleryActivity.class);
      intent.putParcelableArrayListExtra("list", images);
      intent.putExtra("selected", cur);
      view.openGallery(intent);
    }
  }

  /**
   * Order matters here. The view gets this presenter first, the helpers exist before any load,
   * scheduleLoader must exist before reloadSchedule, and the result checks run only after the
   * schedule is loaded.
   */
  public SchedulePreviewPresenter(PreviewView previewView, Context context, Intent intent) {
    view = previewView;
    this.context = context;
    view.setPresenter(this);
    shareStateCache = new ScheduleTokenPrefs(this.context);
    countdownPrefs = new CountdownPrefs(this.context);
    scheduleDao = new CalendarScheduleStore(this.context);
    alarmScheduler = new ScheduleUtils();

    if (intent != null) {
      if (intent.hasExtra("id")) {
        // Integer.MAX_VALUE is the default that marks an unusable id; the screen then closes
        // before the repository is built, so nothing loads.
        scheduleId = intent.getLongExtra("id", Integer.MAX_VALUE);
        if (scheduleId == Integer.MAX_VALUE) {
          view.finish();
          return;
        }
        if (intent.hasExtra("is_contact_create")) {
          isContactCreate = intent.getBooleanExtra("is_contact_create", false);
        }
        if (intent.hasExtra("user_name")) {
          userName = intent.getStringExtra("user_name");
        }
        if (intent.hasExtra("user_isWxFollowed")) {
          isWxFollowed = intent.getBooleanExtra("user_isWxFollowed", false);
          // view.showWechatInviteDialog receives the user name only when the extra is present and
          // false.
          if (!isWxFollowed) {
            view.showWechatInviteDialog(userName);
          }
        }
        if (intent.hasExtra("landraySchedule")) {
          pendingSchedule = (Schedule) intent.getParcelableExtra("landraySchedule");
        }
        if (intent.hasExtra("alarms")) {
          List<ScheduleAlarm> tmpAlarms = (List<ScheduleAlarm>) intent.getSerializableExtra("alarms");
          if (tmpAlarms != null) {
            pendingAlarms = tmpAlarms;
          }
        }
        if (intent.hasExtra("company_shared_user")) {
          isCompanyShared = intent.getBooleanExtra("company_shared_user", false);
        }
      }

      // Read even without an "id" extra; Long.MIN_VALUE marks it as missing.
      repeatStartTime = intent.getLongExtra("REPEAT_START_TIME", Long.MIN_VALUE);
    }

    scheduleLoader = new ScheduleRepository(scheduleId, this.context);

    setTitleBar();// 设置标题栏
    // 加载日程信息，如参与者，图片等
    reloadSchedule();
    // checkRateOrShare closes the screen itself when no schedule was loaded.
    checkRateOrShare(intent);
    if (schedule == null) {
      LogUtils.logTagged("null==mSchedule", "null==mSchedule");
      view.finish();
      return;
    }
    if (intent != null && intent.hasExtra("starttime_changed")
        && intent.getBooleanExtra("starttime_changed", false)) {
      Intent returnData = new Intent();
      returnData.putExtra("RESULT_DATA_STARTTIME",
          ScheduleUtils.getFirstOccurrenceTime(schedule));// 设置返回数据
      view.handleResult(RESULT_OK, returnData);
    }
    if (intent != null && intent.hasExtra("contact_create_changed")
        && intent.getBooleanExtra("contact_create_changed", false)) {
      Intent returnData = new Intent();
      returnData.putExtra("RESULT_SCHEDULE_UUID", schedule.getUuid());
      view.handleResult(RESULT_OK, returnData);
    }
    if (intent != null) {
      // Compares days only, since both calendars lose their time of day. Example: a click on the
      // day before the start day compares below it and sets isClickBeforeStart, while a click
      // later on the start day compares equal and leaves it false.
      long ts = intent.getLongExtra("EXTRA_CLICK_TIME", Long.MIN_VALUE);
      if (ts != Long.MIN_VALUE) {
        Calendar today = Calendar.getInstance();
        // Cloned before today is overwritten, so cur keeps the same time zone and settings.
        Calendar cur = (Calendar) today.clone();
        today.setTimeInMillis(ts);
        clearTimeOfDay(today);
        cur.setTime(schedule.getStartTime());
        clearTimeOfDay(cur);
        if (today.compareTo(cur) < 0) {
          isClickBeforeStart = true;
        }
      }
    }
  }

  /**
   * The new intent is not read; only the schedule is reloaded, using the extras captured at
   * construction.
   */
  @Override
  public void onIntentChanged(Intent intent) {
    reloadSchedule();
  }

  /**
   * Example: 15:42:10.500 becomes 00:00:00.000 of the same day in the calendar's time zone.
   */
  private void clearTimeOfDay(Calendar instance) {
    instance.set(Calendar.HOUR_OF_DAY, 0);
    instance.set(Calendar.MINUTE, 0);
    instance.set(Calendar.SECOND, 0);
    instance.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Non-repeating schedules are marked deleted, the next alarm is rescheduled and the screen
   * closes; a failure shows a toast and keeps the screen open. For repeating schedules the choice
   * index matches confirmDelete's labels, and the screen closes afterwards even for an unmatched
   * index.
   */
  @Override
  public void deleteByChoice(int choice) {
    if (schedule.getRepeatType() == 0) {
      try {
        scheduleDao.markScheduleDeleted(schedule.getId());
        AlarmScheduler.setNextAlarm(context);
        MobclickAgent.onEvent(context, "600_SchedulePreviewActivity",
            "删除成功");//600_SchedulePreviewActivity
        view.finish();
      } catch (Exception e) {
        e.printStackTrace();
        view.showToast(context.getString(R.string.str_delete_fail));
      }
    } else {
      int dayDiffs = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));
      if (dayDiffs >= 0) {
        switch (choice) {
          case 0:// 删除当前条
            MobclickAgent.onEvent(context, "621_SchedulePreviewActivity",
                "删除当前日程");//621_SchedulePreviewActivity
            schedule.deleteByDay(new Date(repeatStartTime));
            scheduleDao.refreshScheduleSyncState(schedule);
            alarmScheduler.saveSchedule(schedule, context);
            break;
          case 1:// 删除当前和后续日
            MobclickAgent.onEvent(context, "621_SchedulePreviewActivity",
                "删除当前和后续日程");//621_SchedulePreviewActivity
            // A positive difference truncates the series: the stop time becomes repeatStartTime
            // minus one day, so an occurrence on day 12 ends the series on day 11 at the same
            // clock time. Zero means the first occurrence, so the whole schedule is deleted.
            if (dayDiffs > 0) {
              Calendar repeatStopTime = Calendar.getInstance();
              repeatStopTime.setTimeInMillis(repeatStartTime);
              repeatStopTime.add(Calendar.DAY_OF_MONTH, -1);
              schedule.setRepeatStopTime(repeatStopTime.getTime());
              scheduleDao.refreshScheduleSyncState(schedule);
              alarmScheduler.saveSchedule(schedule, context);
            } else {// 第一日
              scheduleDao.markScheduleDeleted(schedule.getId());
              AlarmScheduler.setNextAlarm(context);
            }
            break;
          case 2:// 删除所有日
            MobclickAgent.onEvent(context, "621_SchedulePreviewActivity",
                "删除所有日程");//621_SchedulePreviewActivity
            scheduleDao.markScheduleDeleted(schedule.getId());
            AlarmScheduler.setNextAlarm(context);
            break;
        }
        view.finish();
      } else {
        switch (choice) {
          case 0:// 删除所有日
            MobclickAgent.onEvent(context, "621_SchedulePreviewActivity",
                "删除所有日程");//621_SchedulePreviewActivity
            scheduleDao.markScheduleDeleted(schedule.getId());
            AlarmScheduler.setNextAlarm(context);
            break;
        }
        view.finish();
      }
    }
  }

  /**
   * Records the countdown prompt as shown, so updateCountdownState stops calling
   * view.showCountdownArrow.
   */
  @Override
  public void onCountdownArrowClicked() {
    view.showCountdownHint();
    countdownPrefs.setCountdownPromptShown(true);
    view.dismissCountdownHint();
  }

  /**
   * Rebinds from the current fields without reloading.
   */
  @Override
  public void onIntentReceived(Intent intent) {
    bindSchedule();
  }

  /**
   * Takes the same path as onBackPressed.
   */
  @Override
  public void onCloseRequested() {
    finishWithResult();
  }

  @Override
  public void onDismiss() {

  }

  /**
   * Opens the calendar the schedule belongs to.
   */
  @Override
  public void openScheduleCalendar() {
    Intent intent = new Intent(context, GroupCalendarActivity.class);
    intent.putExtra("id", schedule.getCalendarId());
    context.startActivity(intent);
  }

}
