/*
 * Drives the shared group schedule preview screen: the constructor validates the launching intent,
 * builds a RemoteScheduleRepository and calls loadData, whose fetch callback leads to bindSchedule
 * filling the view. User actions (join, share, invite, edit, delete, close) each build an intent
 * for the view or call the repository, and callback objects receive the asynchronous results and
 * write back through groupView and the shared fields. userRole 2 or 3 is treated as a manager for
 * buttons, bottom bar and analytics labels.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.data.schedule.model.ScheduleInfo;
import com.sollerix.coco.data.schedule.repository.RemoteScheduleRepository;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewPresenter;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.CalendarLogoUploader;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GroupSchedulePreviewPresenter extends SchedulePreviewPresenter implements GroupSchedulePreviewEvents {
	long eventId;
    boolean searchMode = false;
    private Boolean fromMessage = false;
    //重复的开始时间
    long repeatStartTime2 = Long.MIN_VALUE;

    boolean addFromGroupTab = false;
    /**
     * Supplies the repeat type and rule name read by showActions and showCalendarName, so it must
     * be set before bindSchedule runs.
     */
    ScheduleInfo permissionHelper;
	/**
	 * Values 2 and 3 get the manager view: manager actions, the bottom bar and the manager
	 * analytics labels in joinSchedule.
	 */
	int userRole;
	/**
	 * Compared with userId by CalendarLogoLoadListener when deciding whether the cover is owned.
	 */
	long currentUserId = 0L;

	GroupSchedulePreviewView groupView;
	Intent intent;

    /**
     * Screen density used to turn dp sizes into pixels for the circular logo.
     */
    float density;
    private CalendarScheduleStore calendarStore;
    private ScheduleUtils scheduleHelper;
	private long scheduleId2;
	private String uuid;
	/**
	 * inviteUrl and bannerUrl together gate the banner and activity entry; coverPath and logoUrl
	 * feed loadLogos; json is passed on to the editor.
	 */
	String inviteUrl, coverPath, logoUrl, json, bannerUrl;

	public GroupSchedulePreviewPresenter(Intent intent, Context context, GroupSchedulePreviewView groupView) {
		super();
		this.context = context;
		super.view = groupView;

		this.groupView = groupView;
		this.intent = intent;

		density = context.getResources().getDisplayMetrics().density;

		// A missing id, an id equal to Integer.MAX_VALUE (also what getLongExtra returns when the
		// extra is not a long) or a uuid for which r.a holds closes the screen before the
		// repository and helpers are created.
		if (!intent.hasExtra("id")) {
            groupView.finish();
			return;
		} else {
			scheduleId2 = intent.getLongExtra("id", Integer.MAX_VALUE);
			uuid = intent.getStringExtra("uuid");
			if (scheduleId2 == Integer.MAX_VALUE) {
                groupView.finish();
                return;
            }

            if (r.a(uuid)) {
                groupView.finish();
                return;
            }

            // Each optional flag keeps its field default when its extra is absent.
            if (intent.hasExtra("search_boo")) {
                searchMode = intent.getBooleanExtra("search_boo", false);
            }

            if (intent.hasExtra("msg")) {
                fromMessage = intent.getBooleanExtra("msg", false);
            }

            if (intent.hasExtra("REPEAT_START_TIME")) {
                repeatStartTime2 = intent.getLongExtra("REPEAT_START_TIME", Long.MIN_VALUE);
            }

            if (intent.hasExtra("group_tab_add_schedule")) {
                addFromGroupTab = intent.getBooleanExtra("group_tab_add_schedule", false);
            }

            scheduleLoader =
                    new RemoteScheduleRepository(scheduleId2, uuid, this.context);

            // initHelpers must come before loadData: it creates calendarStore, which
            // updateJoinState needs once the fetch binds the schedule, and it puts up the loading
            // state.
            initHelpers();

            loadData();
        }
    }

    private void updateInviteState() {
        // Banner and activity entry show only when r.a holds for neither bannerUrl nor inviteUrl;
        // if it holds for either one, both are hidden.
        if (r.a(bannerUrl) || r.a(inviteUrl)) {
            groupView.hideBanner();
            groupView.hideActivityEntry();
        } else {
            groupView.showBanner(bannerUrl);
            groupView.showActivityEntry();
        }
    }

    private void loadLogos() {
        // coverPath is shown straight away; the logo is fetched asynchronously and
        // CalendarLogoLoadListener later calls showCover a second time with the circular bitmap.
        if (!r.a(coverPath)) {
            groupView.showCover(coverPath);
        }

        if (!r.a(logoUrl)) {
            if (!r.a(logoUrl)) {
                ImageLoader.getInstance().loadImage(logoUrl, new CalendarLogoLoadListener(this));
            }
        }
    }

    private void updateJoinState() {
        //更新加入按钮状态
        Schedule todaySchedule;
        // Joined means a local copy with this uuid sits in the primary calendar; no local copy, or
        // a copy in another calendar, leaves the join button enabled.
        todaySchedule = calendarStore.getScheduleBySuuidOnly(schedule.getUuid());
        if (todaySchedule == null) {
            groupView.setJoinButton("我要参加", 0xff35adec);
            groupView.setJoinButtonEnabled(true);
        } else {
            if (todaySchedule.getCalendarId() != calendarStore.getPrimaryCalendarId()) {
                groupView.setJoinButton("我要参加", 0xff35adec);
                groupView.setJoinButtonEnabled(true);
            } else {
                groupView.setJoinButton("已参加", 0xff888e92);
                groupView.setJoinButtonEnabled(false);
            }
        }
    }

    private void showSearchResult() {
        if (searchMode) { // 查看搜索页面进来的日程
            groupView.showSearchMode();
        }
    }

    private void initHelpers() {
        calendarStore = new CalendarScheduleStore(context);
        scheduleHelper = new ScheduleUtils();
        groupView.showLoading();
        view.showTitleBarText("共享日程");
    }

    /**
     * Participants load only for a non-null schedule opened outside the message path; otherwise
     * the call only logs. onEditResult calls this again after editing.
     */
    final void loadParticipants() {
        if (null != schedule) {
            if (!fromMessage) {
                scheduleLoader.loadParticipants(schedule, new MemberListCallback(this));
                return;
            }
            LogUtils.log("null==mSchedule",
                    "null==mSchedule");
        } else {
            LogUtils.log("null==mSchedule",
                    "null==mSchedule");
        }
    }

    /**
     * Saves the modified repeating schedule with its current alarms; OccurrenceDeleteCallback
     * reports the result, so this path serves removing one occurrence or cutting the repeat short.
     */
    private void updateSchedule() {
        scheduleLoader.saveScheduleWithAlarms(schedule, alarms,
                new OccurrenceDeleteCallback(this));
    }

    /**
     * Removes the whole schedule by id; ScheduleDeleteCallback receives the result.
     */
    private void delete() {
        scheduleLoader.deleteSchedule(schedule.getId(),
                new ScheduleDeleteCallback(this));
    }

    @Override
    public void updateActionButtons() {
        if (userRole == 2 || userRole == 3) {
            groupView.showManagerActions();
        } else {
            groupView.showMemberActions();
        }
    }

    @Override
    public void showActions() {
        // The repeat type comes from permissionHelper, not from schedule; types 2 and 3 show the
        // hint and participant list, any other hides both.
        int repeatType = permissionHelper.getRepeatType();
        if (repeatType == 3 || repeatType == 2) {
            view.showHint("通过微信添加参与者");
            view.showParticipants(contacts, userId, userPreferences.isTimezone());
        } else {
            view.hideHint();
            view.hideParticipants();
        }
    }

    @Override
    public void loadData() {
        // Without network the loading state stays up with an error message and no fetch is made;
        // reload calls this again.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            groupView.showLoading();
            groupView.showError("无网络，请检查网络状态！");
            return;
        }
        // userPreferences and userId are refreshed before the fetch so showActions and
        // CalendarLogoLoadListener read current values once results arrive.
        userPreferences = new VipPrefs(context);
        userId = new AccountManager(context).getAccount().getUserId();
        scheduleLoader.fetchSchedule(new ScheduleLoadCallback(this), true);
    }

    @Override
    public void bindSchedule() {
        // A null schedule after loading closes the screen, since every step below dereferences it.
        if (null == schedule) {
            LogUtils.log("null==mSchedule",
                    "null==mSchedule");
            groupView.finish();
            return;
        }
        // Role-based actions are set before the content; loadLogos only starts async work, so the
        // logo cover may arrive after the rest is bound.
        updateActionButtons();
        super.showTitle();
        super.showDescription();
        super.showImages();
        super.showUrl();
        super.showLocation();
        super.showCategory();
        super.showTime();
        super.showAlarms();
        super.showRepeatRule();
        showCalendarName();
        super.updateCompletionState();
        showBottomBar();
        showActions();
        loadLogos();
        showSearchResult();
        updateJoinState();
        updateInviteState();
    }

    /**
     * 重新获取数据
     */
    public void reload() {
        loadData();
    }

    public void openCalendar() {
        Intent data = new Intent();
        data.putExtra("id", schedule.getCalendarId());
        groupView.startCalendarActivity(data);
    }

    public void joinActivity() {
        // Logged-in users get the invite page at inviteUrl; others get the login prompt with
        // request code -1 and no page opens.
        if (Account.hasUserId(context)) {
            Intent intent = new Intent();
            intent.putExtra("title", context.getResources().getString(
                    R.string.group_schedule_inviter_default_title));
            intent.putExtra("url", inviteUrl);
            MobclickAgent.onEvent(context, "600_GroupSchedulePreviewActivity_REG", "参加活动");
            groupView.openWebPage(intent);
        } else {
            Intent i = new Intent();
            i.putExtra("hint", "参加活动需要先登录哦");
            i.setClass(context, LoginPromoteActivity.class);
            MobclickAgent.onEvent(context, "600_GroupSchedulePreviewActivity_UNREG", "参加活动");
            groupView.startActivityForResultOf(i, -1, false);
        }
    }

    public void joinSchedule() {
        // The analytics label depends on role and participant count but is sent only for screens
        // opened from a message; the sync starts in every case.
        if (fromMessage) {
            if (userRole == 2 || userRole == 3) {
                if (contacts.getCount() > 0) {
                    MobclickAgent.onEvent(context, "630_GroupSchedulePreviewActivity", "添加至个人日历-创建者和管理员视角-有人添加");
                } else
                    MobclickAgent.onEvent(context, "630_GroupSchedulePreviewActivity", "添加至个人日历-创建者和管理员视角-没有人添加");
            } else
                MobclickAgent.onEvent(context, "630_GroupSchedulePreviewActivity", "添加至个人日历-普通成员视角");
        }
        // JoinResultHandler receives the new local id and marks the button joined when it is
        // positive.
        scheduleHelper.startSyncTask(context, schedule.getUuid(), schedule.getCalendarId(), new JoinResultHandler(this));
    }

    public void shareSchedule() {
        // With images, the first image's title is loaded as the URL and ThumbnailLoadListener
        // sends the share; without, the calendar's theme background from the disk cache, or the
        // default icon, is shared at once on channel -1.
        if (null != images && images.size() > 0) {
            ScheduleImage image = images.get(0);
            ImageLoader.getInstance().loadImage(
                    image.title,
                    new ThumbnailLoadListener(this));
        } else {
            String imageUrl = null;
            CalendarScheduleStore helper = new CalendarScheduleStore(context);
            CalendarData calendar = helper.getCalendar(schedule.getCalendarId());
            if (calendar != null) {
                imageUrl = CalendarLogoUploader.extractBgu(calendar
                        .getThemeConfig(), context);
            }
            Bitmap bitmap = getBitmapOrDefault(context, imageUrl);
            sendShareIntent(bitmap, -1);
        }
    }

    @Override
    public void onDismiss() {
        Intent data = new Intent();
        data.putExtra("id", schedule.getCalendarId());
        // Reopens the calendar positioned at the schedule's start time.
        data.putExtra("followerTime", schedule.getStartTime().getTime());
        groupView.startCalendarActivity(data);
    }

    @Override
    public void editSchedule() {
        AlarmReminderHelper alarmHelper = new AlarmReminderHelper();
        ArrayList<Integer> alarmList = new ArrayList<>();
        // Alarms travel to the editor as minutes-before values collected from alarms.
        alarmList.addAll(alarmHelper.collectBeforeMinutes(alarms));
        Intent data = new Intent();
        data.putExtra("type", "schedule");
        data.putExtra("id", schedule.getId());
        data.putExtra("json", json);
        data.putExtra("img", images);
        data.putIntegerArrayListExtra("alarms", alarmList);
        ArrayList<ScheduleUser> contactList = contacts.parseUsers(contacts.toJson());
        // The contact list is attached only when parsing yields at least one user.
        if (null != contactList && contactList.size() > 0) {
            data.putExtra("contact_list", contactList);
        }
        data.putExtra("group_tab_add_schedule", addFromGroupTab);
        // Under FLAG_ACTIVITY_FORWARD_RESULT the editor's result goes to whatever started this
        // screen, not to this screen.
        data.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        if (contacts.getCount() > 0) {
            data.putExtra("second_editor", true);
        }
        groupView.openEditor(data);
    }

    @Override
    public void inviteAttendee() {
        // Guests see the login prompt with request code 10; signed-in users trigger a share-info
        // request whose JSON ShareInviteCallback turns into the invite share.
        if (!Account.hasUserId(context)) {
            MobclickAgent.onEvent(context, "640_GroupSchedulePreviewActivity",
                    "邀请微信好友未登录");
            Intent intent = new Intent(context, LoginPromoteActivity.class);
            intent.putExtra("hint", "日程邀请需要登录");
            groupView.startActivityForResultOf(intent, 10, true);
        } else {
            MobclickAgent.onEvent(context, "640_GroupSchedulePreviewActivity",
                    "邀请微信好友");
            // 获取分享链接
            scheduleLoader.requestShareInfo(schedule.getId(), schedule.getCalendarId(),
                    schedule.getUuid(), new ShareInviteCallback(this));
        }
    }

    @Override
    public void onCloseClicked() {
        // Opened from the group tab, closing returns to the group calendar at the first occurrence
        // time; otherwise the screen just finishes. onBackPressed does the same.
        if (addFromGroupTab) {
            Intent data = new Intent();
            data.putExtra("id", schedule.getCalendarId());
            data.putExtra("RESULT_DATA_STARTTIME",
                    ScheduleUtils.getFirstOccurrenceTime(schedule));
            groupView.navigateToGroupCalendar(data);
        } else {
            groupView.finish();
        }
	}

    @Override
    public void onDeleteItemSelected(int position) {
        // position indexes the action list built by onDeleteClicked, so both must use the same
        // condition and item order. A non-repeating schedule is deleted whatever the position.
        if (schedule.getRepeatType() == 0) {
            delete();
        } else {
            // 非法的日程为大于等于选中日程的时间
            boolean illScheduleIsAfter = DateUtils.getDaysBetweenDates(schedule
                    .getStartTime(), new Date(repeatStartTime2)) >= 0;
            if (illScheduleIsAfter) {
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(context, "621_GroupSchedulePreviewActivity", "删除当前日程");
                        // Removes only the viewed day from the series, then saves the series.
                        schedule.deleteByDay(new Date(repeatStartTime2));
                        updateSchedule();
                        break;
                    case 1:
                        MobclickAgent.onEvent(context, "621_GroupSchedulePreviewActivity", "删除当前和后续日程");
                        // The series stops the day before the viewed occurrence, e.g. an
                        // occurrence on the 10th sets the stop time to the 9th, dropping it and
                        // all later ones.
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(repeatStartTime2);
                        cal.add(Calendar.DATE, -1);
                        schedule.setRepeatStopTime(cal.getTime());
                        updateSchedule();
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "621_GroupSchedulePreviewActivity", "删除所有日程");
                        delete();
                        break;
                }
            } else {
                if (position == 0) {
                    MobclickAgent.onEvent(context, "621_GroupSchedulePreviewActivity", "删除所有日程");
                    delete();
                }
            }
        }
    }

    @Override
    public void onDeleteClicked() {
        MobclickAgent.onEvent(context, "640_GroupSchedulePreviewActivity", "删除日程");
        String content = "删除后日程信息将不能恢复。";
        // With participants the warning says they lose access, instead of the default no-recovery
        // text.
        if (contacts.getCount() > 0) {
            content = "删除后，所有参与者将无法查看日程。";
        }
        if (schedule.getRepeatType() == 0) {
            MobclickAgent.onEvent(context, "600_GroupSchedulePreviewActivity", "删除群组日程");
            // Non-repeating schedules get a plain confirmation with no items; item choices are
            // handled in onDeleteItemSelected.
            view.showAlertDialog("确定删除此共享日程", content, null, -1);
        } else {
            String[] actionItems;
            boolean isAfter = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime2)) >= 0;
            if (isAfter) {
                actionItems = new String[]{"删除当前日程", "删除当前和后续日程", "删除所有日程"};
            } else {
                actionItems = new String[]{"删除所有日程"};
            }
            view.showAlertDialog(content, "此日程为重复日程", actionItems, -1);
        }
    }

    @Override
    public void onBackPressed() {
        if (addFromGroupTab) {
            Intent data = new Intent();
            data.putExtra("id", schedule.getCalendarId());
            data.putExtra("RESULT_DATA_STARTTIME",
                    ScheduleUtils.getFirstOccurrenceTime(schedule));
            groupView.navigateToGroupCalendar(data);
        } else {
            groupView.finish();
        }
    }

    public void sendShareIntent(Bitmap bitmap, int channel) {
        String content2 = "";
        // The title is shared only when the sync state is not "d"; otherwise content stays empty.
        // Later lines still dereference schedule, so it must be non-null here.
        if (schedule != null && (schedule.getSyncState() == null || !schedule.getSyncState().equals("d"))) {
            content2 = schedule.getTitle();
        }
        Intent shareIntent = new Intent();
        shareIntent.putExtra("channel", channel);
        shareIntent.putExtra("load_info", true);
        shareIntent.putExtra("eventId", String.valueOf(eventId));
        // The bitmap is written to the cache and the returned value travels as the image extra.
        shareIntent.putExtra("image", BitmapUtils.saveToCache(context, bitmap));
        shareIntent.putExtra("content", content2);
        shareIntent.putExtra("isEvent", true);
        // 标题
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(schedule.getStartTime());
        String start = dateFormat.format(calendar.getTime()) + " ";

        // The display title uses the pattern yyyy-MM-dd followed by HH:mm, or by 全天 for all-day
        // events, in the default locale; repeating schedules add a repeat description as summary.
        String title = schedule.isAllDayEvent() ? start + "全天" : start + format.format(schedule.getStartTime());
        shareIntent.putExtra("display_title", title);
        if (schedule.getRepeatType() != 0) {
            shareIntent.putExtra("display_summery",
                    ScheduleUtils.getRepeatDescription(context, schedule, schedule.isAllDayEvent()));
        }

        shareIntent.putExtra("header", context.getString(R.string.group_schedule_share_header));
        shareIntent.putExtra("type", "public");
        groupView.openShare(shareIntent);
    }

    @Override
    public void openAttendeeList() {
        // The list screen opens only when parsing yields at least one user; the last analytics
        // event fires on every tap.
        ArrayList<ScheduleUser> contactList = contacts.parseUsers(contacts.toJson());
        if (null != contactList && contactList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("list", contactList);
            intent.putExtra("people_num", contacts.getCount());
            intent.putExtra("source", 2);
            intent.putExtra("cid", schedule.getCalendarId());
            intent.putExtra("uuid", schedule.getUuid());
            view.openUserList(intent);
            if (fromMessage) {
                MobclickAgent.onEvent(context, "630_GroupSchedulePreviewActivity", "已有几人-click");

            }
        }

        MobclickAgent.onEvent(context, "640_GroupSchedulePreviewActivity", "几人已参加-click");
    }

    @Override
    public void showCalendarName() {
        // Marks the calendar name as editable and shows the rule name from permissionHelper.
        view.setEditable(true);
        view.showCalendarName(permissionHelper.getRule());
    }

    @Override
    public void showBottomBar() {
        if (userRole == 2 || userRole == 3) {
            view.showBottomBar();
        } else {
            view.hideBottomBar();
        }
    }

    /**
     * The returned intent is ignored; only the participant list is refreshed.
     */
    public void onEditResult(Intent schedule) {
        loadParticipants();
    }

    /**
     * Looks up imageUrl in the image loader's disk cache and decodes that file; a null URL, cache
     * miss, failed decode or recycled bitmap falls back to the share icon.
     */
    public static Bitmap getBitmapOrDefault(Context context, String imageUrl) {
        Bitmap bitmap = null;
        File file = null;
        if (null != imageUrl) {
            file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
        }
        if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap == null || bitmap.isRecycled()) {
            // The fallback copies the icon onto a white ARGB_8888 bitmap of the same size, so
            // transparent areas become white; the drawable must be a BitmapDrawable for these
            // casts.
            Drawable drawable = context.getResources().getDrawable(R.drawable.share_icon);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap = Bitmap
                    .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), 0,
                    0, null);
            canvas.save();
            canvas.restore();
        }
        return bitmap;
    }
}
