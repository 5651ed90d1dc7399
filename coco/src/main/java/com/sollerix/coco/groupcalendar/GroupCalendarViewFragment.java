/*
 * Shows one calendar, either the user's personal one or a shared group one, as a month pager
 * inside a scrolling group view plus a separate two-page week pager, and keeps one selectedDate in
 * sync across them. onCreate reads the calendar id from the host activity's intent, decides
 * personal mode by comparing it with the primary calendar id, and registers a broadcast receiver.
 * initViews then wires the views and, for shared calendars, fetches group details on a background
 * task whose parsed result drives applyGroupInfo. switchMonth and switchWeek replace selectedDate
 * and then refresh the label, the other pager and the schedule list. Join, admin-application and
 * code-join flows run as async tasks or activity results, and after membership changes they clear
 * the loader caches before reloading day flags.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.loader.CalendarDataLoader;
import com.sollerix.coco.groupcalendar.loader.GroupScheduleFlags;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.MonthView;
import com.sollerix.coco.preferences.GroupClickPrefs;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.http.RequestParam;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalendarViewFragment extends Fragment {
	private static String logTag = "GroupCalendarView";

	/**
	 * The one selected day shared by the header label, both pagers and the group list. Callers
	 * replace it with a clone instead of keeping the Calendar they were given, so later edits to
	 * the passed date do not leak into this state.
	 */
	Calendar selectedDate;
	/**
	 * Holds two WeekView pages. The current one shows the week; the other is reused as the target
	 * when switchWeek jumps to a different week.
	 */
	AnimatedViewSwitcher weekPager;
	private GroupCalendarSwitchView monthPager;
	private View rootView;
	Context context;
	private TextView dateLabel;
	GroupCalendar groupInfo;
	/**
	 * True when calendarId equals the primary calendar id. It selects which broadcast actions are
	 * registered and makes initViews build local info instead of fetching group details.
	 */
	boolean isPersonal;
	View memberButton;
	/**
	 * Read from the activity intent's "id" extra, with Long.MIN_VALUE when absent; initViews
	 * finishes the activity when it is 0.
	 */
	long calendarId;
	/**
	 * Posted together with calendarId by JoinByCodeTask when request code 5 returns RESULT_OK.
	 */
	String joinCode;
	/**
	 * A Calendar.DAY_OF_WEEK value that weeks start on: 2 is Calendar.MONDAY and 1 is
	 * Calendar.SUNDAY. It must be set before any week view is created.
	 */
	private int firstDayType;
	boolean isFromCreate = false;
	boolean fromFollower = false;
	private View todayButton;
	private int topBarHeight;
	private int dividerHeight;
	private int dividerWidth;
	private int weekHeight;
	/**
	 * Full-screen join prompt built by showJoinPopup; dismissDialog sets it back to null so the
	 * next prompt is built fresh.
	 */
	private Dialog popupDialog;
	String extraText;
	TextView joinButton;
	GroupView groupView;
	LinearLayout weekContainer;
	View weekDivider;
	UpdateReceiver timeReceiver;
	/**
	 * Shared by every ViewExitHelper run. It is created on first use and dismissed in onPause if
	 * the activity is finishing while it still shows.
	 */
	private ProgressDialog progressDialog;
	int pendingType;

	/**
	 * Each listener is built once with a reference to this fragment and calls back into its
	 * package-visible members.
	 */
	View.OnClickListener backClickListener = new ViewFragmentBackListener(this);
	View.OnClickListener applyClickListener = new JoinGroupClickListener(this);
	View.OnClickListener joinClickListener = new AddScheduleClickListener(this);
	WeekView.OnDateChangeListener dateChangeListener = new CalendarSelectListener(this);
	GroupView.OnScrollChangedListener scrollListener = new GroupCalendarVisibilityListener(this);
	com.sollerix.coco.nd.WeekView.OnDateChangeListener dateChangedListener = new CalendarSelectionListener(this);
	View.OnClickListener todayClickListener = new ViewFragmentTodayClickListener(this);
	View.OnClickListener titleClickListener = new DatePickerClickListener(this);

	private void findJoinButton() {
		joinButton = (TextView) findView(R.id.join_button);
	}

	/**
	 * The tip is anchored to memberButton and the activity, so it is skipped until group info
	 * exists, when the access value is 365, and when the fragment is not resumed.
	 */
	final void showGroupInfoCard() {
		if (groupInfo != null && groupInfo.getCount() != 365 && isResumed()) {
			GroupDetailTips.show(context, memberButton, getActivity(), groupInfo);
		}
	}

	/**
	 * Which branches can fire depends on registerReceiver: personal calendars get the schedule
	 * action, shared ones get the group schedule and group detail actions, and both get the three
	 * time actions.
	 */
	class UpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A clock, date or timezone change can move "today", so the visible month and week are
			// redrawn and the label and today-button visibility are recomputed.
			if (intent.getAction().equals("android.intent.action.TIMEZONE_CHANGED")
					|| intent.getAction().equals("android.intent.action.TIME_SET")
					|| intent.getAction().equals("android.intent.action.DATE_CHANGED")) {
				if (monthPager != null) {
					monthPager.invalidateCurrentView();
				}
				if (weekPager != null) {
					((WeekView) weekPager.getCurrentView()).redraw();
				}
				updateDateLabel();
			} else if (intent.getAction().equals("com.coco.action.group.schedule.update")) {
				// Loader and flag caches are cleared for any id; the views reload only when the
				// broadcast names this calendar. A missing extra reads as 0.
				long id = intent.getLongExtra("id", 0);
				CalendarDataLoader.getInstance().removeGroup(id);
				GroupScheduleFlags.getInstance().clearCache();
				if (id == calendarId) {
					refreshGroupView();
					if (weekPager != null)
						((WeekView) weekPager.getCurrentView()).loadWeekFlags();
					if (monthPager != null)
						monthPager.getCurrentView().loadMonthFlags();
				}
			} else if (intent.getAction().equals("com.coco.action.group.detail.update")) {
				if (intent.hasExtra("name")) {
					String name = intent.getStringExtra("name");
					if (!r.a(name)) {
						// Titles longer than seven characters are cut: a ten-character name shows
						// its first seven characters followed by "...".
						if (name.length() > 7) {
							((TextView) findView(R.id.group_title)).setText(name.substring(0, 7)+"...");
						} else {
							((TextView) findView(R.id.group_title)).setText(name);
						}
					}
				}
				if (intent.hasExtra("permissions")) {
					// Changed permissions are handled by refetching group info, which runs
					// applyGroupInfo again with the new access value.
					new ViewExitHelper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else if ("coco.action.schedule.update".equals(intent.getAction())) {
				refreshGroupView();
				if (weekPager != null)
					((WeekView) weekPager.getCurrentView()).loadWeekFlags();
				if (monthPager != null)
					monthPager.getCurrentView().loadMonthFlags();
			}
		}
	}

	/**
	 * Pushes the current selectedDate into the month pager without changing pages.
	 */
	final void refreshSelectedDate() {
		monthPager.setSelectedDate(selectedDate);
	}

	/**
	 * Reads sizes that are only known after layout, so calling it before the first layout pass
	 * yields zeros. The group view's info height is its own height minus the week container's
	 * height.
	 */
	final void measureLayout() {
		View titleBar = findView(R.id.title);
		topBarHeight = titleBar.getHeight();

		dividerHeight = weekDivider.getHeight();
		dividerWidth = weekDivider.getWidth();
		groupView.refreshHeight();
		groupView.setInfoHeight(groupView.getHeight() - weekContainer.getHeight());
	}

	/**
	 * If selectedDate lies in the shown week, only the highlight moves; otherwise the current page
	 * is reset to the week holding selectedDate, with no animation.
	 */
	final void syncWeekSelection() {
		WeekView weekView = (WeekView) weekPager.getCurrentView();
		if (weekView.isInCurrentWeek(selectedDate)) {
			weekView.setSelected(selectedDate);
		} else {
			Calendar firstDayOfWeek = (Calendar) selectedDate.clone();
			// Walks back one day at a time to the week start. A Thursday (DAY_OF_WEEK 5) with
			// firstDayType 2 steps back three days to Monday; with firstDayType 1 it steps back
			// four days to Sunday.
			while (firstDayOfWeek.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				firstDayOfWeek.add(Calendar.DAY_OF_YEAR, -1);
			}
			weekView.setWeek(firstDayOfWeek, selectedDate);
		}
	}

	private void showWelcomeDialog() {
		GroupClickPrefs clickPrefs = new GroupClickPrefs(context);
		String prefKey = "first_click_welcome_dialog_365";
		// The preference flag is cleared right after the dialog is shown, not when it is clicked,
		// so the dialog appears at most once even if the screen is closed without tapping it.
		if (clickPrefs.isGroupEnabled(prefKey)) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.view_dialog, null);
			LinearLayout dialog = (LinearLayout) dialogView.findViewById(R.id.dialog_box);

			Dialog showDialog = new Dialog(context, R.style.FalseDialog);
			showDialog.setCanceledOnTouchOutside(false);
			showDialog.setContentView(dialogView);
			showDialog.show();

			dialog.setOnClickListener(new WelcomeDialogClickListener(this, showDialog, clickPrefs));
			clickPrefs.setGroupEnabled(prefKey, false);
		}
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
		intentFilter.addAction("android.intent.action.TIME_SET");
		intentFilter.addAction("android.intent.action.DATE_CHANGED");
		// Personal and shared calendars listen to different update actions; the time actions are
		// registered for both.
		if (isPersonal) {
			intentFilter.addAction("coco.action.schedule.update");
		} else {
			intentFilter.addAction("com.coco.action.group.schedule.update");
			intentFilter.addAction("com.coco.action.group.detail.update");
		}
		timeReceiver = new UpdateReceiver();
		// Registered in onCreate and unregistered in onDestroy, so it stays active while the view
		// is recreated.
		context.registerReceiver(timeReceiver, intentFilter);
	}

	/**
	 * Request codes: 1 is the detail screen opened by the member button, 2 the login screen from
	 * joinGroup, 3 and 6 return a start time, 4 refreshes membership, and 5 joins by code. A
	 * resultCode of -1 is Activity.RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1: {
			// When the detail screen reports RESULT_OK, that result is passed on and the host
			// activity closes.
			if (resultCode == -1) {
				Intent i = new Intent();
				getActivity().setResult(-1, i);
				getActivity().finish();
			}
			break;
		}
		case 2: {
			if (resultCode == -1) {
				// After a successful login the join is retried.
				joinGroup();
			}
			break;
		}
		case 3:
		case 6:
			if (resultCode == -1) {
				handleTimeResult(data);
			}
			// A result code of 10 from these requests makes shared calendars refetch their group
			// info.
			if (!isPersonal && resultCode == 10) {
				new ViewExitHelper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			break;
		case 4: {
			if (resultCode == -1) {
				// Group info is refetched and the caches are dropped before reloading, so the list
				// and both pagers read fresh data.
				new ViewExitHelper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				CalendarDataLoader.getInstance().removeGroup(calendarId);
				GroupScheduleFlags.getInstance().clearCache();
				refreshGroupView();
				((WeekView) weekPager.getCurrentView()).loadWeekFlags();
				monthPager.getCurrentView().loadMonthFlags();
			}
			break;
		}
		case 5: {
			if (resultCode == -1) {
				// A new task is created each time because an AsyncTask instance can be executed
				// only once.
				new JoinByCodeTask(context, calendarId, joinCode).execute();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * A logged-in user joins at once with a progress dialog. Otherwise the login screen opens with
	 * request code 2, so a successful login comes back through onActivityResult and calls this
	 * method again.
	 */
	final void joinGroup() {
		if (AccountHelper.isLoginEnabled(context)) {
			new JoinPublicGroupTask(this, context).setShowDialog(true).setTitle(R.string.loading_common_title).setMessage(R.string.loading_common_msg).execute();
		} else {
			Intent i = new Intent();
			i.putExtra("hint", "加入群组需要先登录哦");
			i.putExtra("zhuge_desc", "600_user_热门群组");
			i.setClass(context, LoginPromoteActivity.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader and flag singletons are cleared so that data cached for a previously viewed
		// calendar is not shown here.
		CalendarDataLoader.getInstance().clearCache();
		GroupScheduleFlags.getInstance().clearCache();
		context = getContext();
		selectedDate = Calendar.getInstance();
		long primaryCalendar = new CalendarScheduleStore(context).getPrimaryCalendarId();
		calendarId = getActivity().getIntent().getLongExtra("id", Long.MIN_VALUE);
		isPersonal = calendarId == primaryCalendar;
		// The receiver exists before any views do, which is why its callbacks null-check the
		// pagers.
		registerReceiver();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.group_calendar_view, null);
		// initViews can finish the activity and return early, leaving later views unset.
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (timeReceiver != null) {
			context.unregisterReceiver(timeReceiver);
		}
		// Resets the message-box status flag for this calendar as the fragment is destroyed.
		new MessageBoxSync(context).setStatusFlag(calendarId, false);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only while the activity is finishing, a progress dialog still showing is dismissed
		// before its window goes away.
		if (getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Downloads the group details with a GET on a background thread, shows the shared progress
	 * dialog meanwhile, and on the main thread parses the JSON into a fresh GroupCalendar before
	 * calling applyGroupInfo.
	 */
	class ViewExitHelper extends AsyncTask<String, String, String> {
		final GroupCalendarViewFragment fragment = GroupCalendarViewFragment.this;
		@Override
		protected String doInBackground(String... strings) {
			String url = "https://when.365rili.com/coco/groupCalendarInfo.do?cid=" + calendarId;
			return NetUtils.httpGet(context, url);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built lazily and reused by later runs; it cannot be cancelled, so the user waits for
			// the response.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(getString(R.string.loading_group_info));
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (r.a(response)) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				// JSON keys map to setters as follows: "title" to setTitleText, "desc" to
				// setSubtitle, "background" to setTitle, "access_type" to setCount, "enroll" to
				// setLocation, "isJoined" to setEnabled and "color" to setIconName. A missing
				// "state" makes getString throw, and the catch below only logs it.
				if (jsonObject.getString("state").equals("ok")) {
					// groupInfo is replaced as a whole, so fields whose keys are absent keep the
					// new object's defaults rather than earlier values.
					groupInfo = new GroupCalendar();
					if (jsonObject.has("title"))
						groupInfo.setTitleText(jsonObject.getString("title"));
					if (jsonObject.has("desc"))
						groupInfo.setSubtitle(jsonObject.getString("desc"));
					if (jsonObject.has("background"))
						groupInfo.setTitle(jsonObject.getString("background"));
					if (jsonObject.has("access_type"))
						groupInfo.setCount(jsonObject.getInt("access_type"));
					if (jsonObject.has("enroll"))
						groupInfo.setLocation(jsonObject.getString("enroll"));
					if (jsonObject.has("isJoined"))
						groupInfo.setEnabled(jsonObject.getBoolean("isJoined"));
					if (jsonObject.has("color"))
						groupInfo.setIconName(jsonObject.getString("color"));

					// A freshly created calendar shows result dialog type 1 instead of the info
					// card.
					if (isFromCreate) {
						showResultDialog("共享日历创建成功！", 1);
					} else {
						showGroupInfoCard();
					}

					applyGroupInfo(groupInfo);
					// Access values 2 and 3 switch the group view into its access-type mode.
					if (groupInfo != null && (groupInfo.getCount() == 2 || groupInfo.getCount() == 3)) {
						groupView.setAccessType(true);
					}
				} else if (jsonObject.getString("state").equals("error")) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("此共享日历已被删除");
					builder.setPositiveButton("退出", new FinishOnClickListener(this));
					builder.setOnKeyListener(new ViewExitKeyListener(this));
					builder.create().show();
				}
			} catch (Exception e) {
				Log.e("tag", "基本信息解析错误");
				e.printStackTrace();
			}

		}
	}

	final void showAdminApplyDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle("消息提醒");
		builder.setMessage("申请成为管理员后，就可以创建日程啦！");
		builder.setPositiveButton("申请管理员", new ApplyAdminClickListener(this));
		builder.setNegativeButton("忽略", new IgnoreClickListener(this));
		builder.create().show();
	}

	/**
	 * Posts the calendar id and verification message; the result is true only when the reply's
	 * "state" equals "ok", ignoring case.
	 */
	class ApplyPermissionTask extends ProgressDialogTask<Void, Void, Boolean> {
		long calendarId;
		String verifyMessage;

		public ApplyPermissionTask(Context context, long calendarId, String verifyMessage) {
			super(context);
			this.calendarId = calendarId;
			this.verifyMessage = verifyMessage;
			setMessage(R.string.apply_group_admin_execute_msg);
		}


		protected void dismissDialog(Boolean success) {
			super.dismissDialog(success);
			if (success) {
				showResultDialog("你的申请已经发送给管理员，请耐心等待。", 2);
				// If the join popup already exists, its apply button becomes a disabled "applied"
				// label; if it does not, a new popup is built instead.
				showJoinPopup(true);
				Toast.makeText(GroupCalendarViewFragment.this.context, GroupCalendarViewFragment.this.context.getString(R.string.apply_group_admin_execute_success), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(GroupCalendarViewFragment.this.context, GroupCalendarViewFragment.this.context.getString(R.string.apply_group_admin_execute_error), Toast.LENGTH_SHORT).show();
			}
		}


		protected Boolean doInBackground(Void... params) {
			return sendApplication();
		}

		private boolean sendApplication() {
			List<RequestParam> paramList = new ArrayList<>();
			paramList.add(new RequestParam("calendarID", String.valueOf(calendarId)));
			paramList.add(new RequestParam("verifyMsg", verifyMessage));
			String response = NetUtils.httpPost(GroupCalendarViewFragment.this.context, "https://when.365rili.com/coco/applyPermission.do", paramList);
			// A null or empty response counts as failure without parsing.
			if (response == null || response.equals("")) {
				return false;
			}

			try {
				JSONObject json = new JSONObject(response);
				if (json.has("state") && json.getString("state").equalsIgnoreCase("ok")) {
					return true;
				} else {
					return false;
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Posts the calendar id and code, then handles three outcomes: "ok" joins and updates the
	 * screen, "exist_user" only refreshes, and any other state asks for the code again.
	 */
	class JoinByCodeTask extends ProgressDialogTask<Void, Void, String> {
		long calendarId;
		String joinCode;

		public JoinByCodeTask(Context context, long calendarId, String joinCode) {
			super(context);
			this.calendarId = calendarId;
			this.joinCode = joinCode;
			setMessage(R.string.join_group_execute_msg);
		}


		protected void dismissDialog(String response) {
			super.dismissDialog(response);
			if (r.a(response)) {
				Toast.makeText(GroupCalendarViewFragment.this.context, "请求失败", Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Key mapping here differs from ViewExitHelper: "cid" goes to setId, "bgu" to
					// setTitle and "logo" to setBodyText, and "isJoined" is not read.
					if (jsonObject.getString("state").equals("ok")) {
						groupInfo = new GroupCalendar();
						if(jsonObject.has("cid"))
							groupInfo.setId((long) jsonObject.getInt("cid"));
						if(jsonObject.has("title"))
							groupInfo.setTitleText(jsonObject.getString("title"));
						if(jsonObject.has("desc"))
							groupInfo.setSubtitle(jsonObject.getString("desc"));
						if(jsonObject.has("bgu"))
							groupInfo.setTitle(jsonObject.getString("bgu"));
						if(jsonObject.has("logo"))
							groupInfo.setBodyText(jsonObject.getString("logo"));
						if(jsonObject.has("access_type"))
							groupInfo.setCount(jsonObject.getInt("access_type"));
						if(jsonObject.has("enroll"))
							groupInfo.setLocation(jsonObject.getString("enroll"));

						// Uses the fragment's calendarId; the request that starts this task passes
						// that same value into the task.
						CalendarDataLoader.getInstance().removeGroup(GroupCalendarViewFragment.this.calendarId);
						GroupScheduleFlags.getInstance().clearCache();
						refreshGroupView();
						((WeekView) weekPager.getCurrentView()).loadWeekFlags();
						monthPager.getCurrentView().loadMonthFlags();

						// Other screens listening for this action can reload their calendar lists
						// after the join.
						GroupCalendarViewFragment.this.context.sendBroadcast(new Intent("coco.action.calendar.update"));

						applyGroupInfo(groupInfo);

						showResultDialog("您已成功加入共享日历。", 3);
						findView(R.id.add_schedule).setVisibility(View.VISIBLE);
					} else if (jsonObject.getString("state").equals("exist_user")) {
						new ViewExitHelper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						CalendarDataLoader.getInstance().removeGroup(GroupCalendarViewFragment.this.calendarId);
						GroupScheduleFlags.getInstance().clearCache();
						refreshGroupView();
						((WeekView) weekPager.getCurrentView()).loadWeekFlags();
						monthPager.getCurrentView().loadMonthFlags();

						findView(R.id.add_schedule).setVisibility(View.VISIBLE);
					} else {
						showMessageDialog("你输入的密码不正确，请重新输入");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}


		protected String doInBackground(Void... params) {
			List<RequestParam> paramList = new ArrayList<>();
			paramList.add(new RequestParam("calendarID", String.valueOf(calendarId)));
			paramList.add(new RequestParam("code", joinCode));
			String url = "https://when.365rili.com/coco/joinByCodeV2.do";
			return NetUtils.httpPost(GroupCalendarViewFragment.this.context, url, paramList);
		}
	}

	final void requestAdmin() {
		new ViewFragmentApplyManagerTask(this, context).setMessage(R.string.mailbox_warning_tips_manager_msg).execute();
	}

	/**
	 * Clears the reference even when the dialog is not showing, so showJoinPopup builds a new one
	 * next time.
	 */
	private void dismissDialog() {
		if (popupDialog != null) {
			if (popupDialog.isShowing()) {
				popupDialog.dismiss();
			}
			popupDialog = null;
		}

	}

	/**
	 * Order matters here: firstDayType must be read before initWeekPager because createWeekView
	 * uses it, weekContainer and weekDivider must be found before initWeekPager adds the pager to
	 * them, and joinButton must be found before applyGroupInfo can use it.
	 */
	private void initViews() {
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			// An explicit isFromCreate of false closes the screen; only a missing extra or true
			// lets it continue.
			if (intent.hasExtra("isFromCreate")) {
				isFromCreate = intent.getBooleanExtra("isFromCreate", false);
				if (!isFromCreate) {
					getActivity().finish();
					return;
				}
			}
			if (intent.hasExtra("followerTime"))
				fromFollower = true;
		}
		Log.d(logTag, "calendarID : " + calendarId + "--" + isFromCreate);
		if (calendarId == 0) {
			getActivity().finish();
			return;
		}
		dateLabel = (TextView) findView(R.id.title_view);
		dateLabel.setOnClickListener(titleClickListener);

		memberButton = findView(R.id.member_button);
		View backButton = findView(R.id.backimage);
		backButton.setOnClickListener(backClickListener);

		firstDayType = 2;
		groupView = (GroupView) findView(R.id.groupview);
		groupView.setPersonalDataMark(isPersonal);
		groupView.setBackgroundResource(R.color.calendar_background_color);
		groupView.setCalendarID(calendarId);
		groupView.setOnScrollChangedListener(scrollListener);

		monthPager = (GroupCalendarSwitchView) groupView.findViewById(R.id.weekview);
		monthPager.setParent(groupView);
		// Weeks start on the day stored in preferences; the same value feeds the month pager, the
		// weekday header, the group view and every week view.
		firstDayType = getFirstDayType(context);

		monthPager.setFirstDayType(firstDayType);
		initWeekdayHeader(firstDayType);

		groupView.setWeekStart(context, firstDayType);

		monthPager.setOnDateChangedListener(dateChangedListener);
		weekContainer = (LinearLayout) findView(R.id.week_container);
		weekDivider = findView(R.id.week_divider);
		weekDivider.setOnClickListener(new EmptyClickListener(this));

		todayButton = findView(R.id.today_button);
		todayButton.setOnClickListener(todayClickListener);

		initWeekPager();

		// Sizes are measured once the week container has been laid out.
		weekContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

		findView(R.id.add_schedule).setOnClickListener(joinClickListener);

		updateDateLabel();

		findJoinButton();

		// If the launch intent carries a start time, the view jumps to that date right away.
		if (null != intent) {
			handleTimeResult(intent);
		}

		// Personal calendars get local info with access value 3, so no network fetch happens and
		// applyGroupInfo shows the member button.
		if (isPersonal) {
			groupInfo = new GroupCalendar();
			groupInfo.setCount(3);
			groupInfo.setTitleText("个人日历");
			applyGroupInfo(groupInfo);
		} else {
			new ViewExitHelper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		// Opens the detail screen with request code 1; the "picUrl" extra is filled from
		// getTitleText.
		memberButton.setOnClickListener(view -> {
			Intent i = new Intent(context, GroupDetailActivity.class);
			i.putExtra("id", calendarId);
			i.putExtra("personal", isPersonal);
			if (groupInfo != null)
				i.putExtra("picUrl", groupInfo.getTitleText());
			startActivityForResult(i, 1);
		});
	}

	/**
	 * Two pages let switchWeek prepare the hidden page and then flip to it. The pager and the
	 * divider both start invisible.
	 */
	private void initWeekPager() {
		weekPager = new AnimatedViewSwitcher(context);

		weekPager.setBackgroundColor(0);

		weekPager.setBackgroundResource(R.color.calendar_background_color);

		weekPager.addPage(createWeekView());
		weekPager.addPage(createWeekView());

		weekHeight = ScreenUtils.getWeekViewHeight(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, weekHeight);
		weekContainer.addView(weekPager, lp);

		weekDivider.setVisibility(View.INVISIBLE);
		weekDivider.setBackgroundResource(R.color.calendar_background_color);
		weekPager.setVisibility(View.INVISIBLE);
	}

	/**
	 * Each new page starts on the week that contains the selectedDate current at the time it is
	 * created, with that day selected.
	 */
	public View createWeekView() {
		WeekView weekView = new WeekView(context, weekPager, ScreenUtils.getWeekViewHeight(context));
		weekView.setFirstDayType(firstDayType);
		weekView.setPersonalDataMark(isPersonal);
		weekView.setCalendarID(calendarId);
		weekView.setBackgroundColor(0);

		Calendar weekDate = (Calendar) selectedDate.clone();
		Calendar firstDayOfWeek = (Calendar) weekDate.clone();
		while (firstDayOfWeek.get(Calendar.DAY_OF_WEEK) != firstDayType) {
			firstDayOfWeek.add(Calendar.DAY_OF_YEAR, -1);
		}
		weekView.setWeek(firstDayOfWeek, weekDate);
		weekView.setOnDateChange(dateChangeListener);
		return weekView;
	}

	/**
	 * Branches on getCount, which holds the access value. -1 hides the add button and picks join
	 * UI from getLocation: "none" shows the join button, while "approval" or "code" show the
	 * full-screen join popup and hide the member button. 1, 2 and 3 close any popup and show the
	 * member button. 365 shows the join button only while isEnabled is false, and may show the
	 * welcome dialog. The title and follower jump are handled afterwards in every case.
	 */
	private void applyGroupInfo(GroupCalendar groupCalendar) {
		if (groupCalendar.getCount() == -1) {
			findView(R.id.add_schedule).setVisibility(View.GONE);
			if (groupCalendar.getLocation().equals("none")) {
				MobclickAgent.onEvent(context, "600_GroupCalendarViewActivity_pulic_PV");
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setOnClickListener(new JoinClickListener(this));
			} else if (groupCalendar.getLocation().equals("approval")) {
				showJoinPopup(false);
				memberButton.setVisibility(View.INVISIBLE);
				MobclickAgent.onEvent(context, "600_GroupCalendarViewActivity_not_pulic_PV");
			} else if (groupCalendar.getLocation().equals("code")) {
				showJoinPopup(false);
				memberButton.setVisibility(View.INVISIBLE);
				MobclickAgent.onEvent(context, "600_GroupCalendarViewActivity_not_pulic_PV");
			}
		} else if (groupCalendar.getCount() == 1) {
			dismissDialog();
			memberButton.setVisibility(View.VISIBLE);
		} else if (groupCalendar.getCount() == 2) {
			dismissDialog();
			memberButton.setVisibility(View.VISIBLE);
		} else if (groupCalendar.getCount() == 3) {
			dismissDialog();
			memberButton.setVisibility(View.VISIBLE);
		} else if (groupCalendar.getCount() == 365) {
			if (groupCalendar.isEnabled()) {
				joinButton.setVisibility(View.GONE);
			} else {
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setOnClickListener(new JoinActionClickListener(this));
			}
			showWelcomeDialog();
		}
		// The header title comes from getTitle, which holds "background" from ViewExitHelper or
		// "bgu" from JoinByCodeTask, and is cut to seven characters plus "..." when longer.
		if (!r.a(groupCalendar.getTitle())) {
			if (groupCalendar.getTitle().length() > 7) {
				((TextView) findView(R.id.group_title)).setText(groupCalendar.getTitle().substring(0, 7)+"...");
			} else {
				((TextView) findView(R.id.group_title)).setText(groupCalendar.getTitle());
			}
		}

		Intent intent = getActivity().getIntent();
		// Runs on every call, so a later group-info refresh moves the selection back to the
		// follower time if the user has moved away from that day.
		if (fromFollower) {
			Calendar calendar = Calendar.getInstance();
			long stimeMillis = intent.getLongExtra("followerTime", 0);
			calendar.setTimeInMillis(stimeMillis);
			// The jump happens only when DateUtils reports a nonzero day count between the two
			// dates.
			int duration = DateUtils.getDaysBetween(calendar, selectedDate);
			if (duration != 0) {
				selectedDate = (Calendar) calendar.clone();
				updateDateLabel();
				syncWeekSelection();
				refreshSelectedDate();
				refreshGroupView();
			}
		}
	}

	/**
	 * The null check covers broadcasts that arrive before the views exist.
	 */
	public void refreshGroupView() {
		if (groupView != null) groupView.showTime(selectedDate);
	}

	/**
	 * Shows one checkable option and a confirm button; type tells the confirm listener which flow
	 * opened it: 1 after creation, 2 after an admin application, 3 after joining by code.
	 */
	private void showResultDialog(String message, final int type) {
		CustomListDialog.ListBuilder listBuilder = new CustomListDialog.ListBuilder(context);
		listBuilder.setTitle(message);
		listBuilder.setChoiceMode(true);
		String[] items = new String[1];
		items[0] = "将此共享日历的日程显示在首页个人日历中";
		listBuilder.setItems(items, 0, new ViewModeDialogListener(this));
		listBuilder.setPositiveButton(R.string.dialog_btn_confirm, new ViewDialogConfirmListener(this, type));
		listBuilder.setOnKeyListener(new CustomListDismissKeyListener(this, listBuilder));
		listBuilder.create().show();
	}

	/**
	 * The popup is built only once. It copies the title and the current date label, and both its
	 * back button and back key close the screen. couldJoinPublic matters only when the popup
	 * already exists. groupInfo must be set before this is called.
	 */
	private void showJoinPopup(boolean couldJoinPublic) {
		if (popupDialog == null) {
			View view = LayoutInflater.from(context).inflate(R.layout.group_calendar_join_layout, null, false);
			View backButton = view.findViewById(R.id.backimage);
			backButton.setOnClickListener(new FinishClickListener(this));
			TextView titleView = (TextView) view.findViewById(R.id.group_title);
			if (!r.a(groupInfo.getTitle())) {
				if (groupInfo.getTitle().length() > 7) {
					titleView.setText(groupInfo.getTitle().substring(0, 7)+"...");
				} else {
					titleView.setText(groupInfo.getTitle());
				}
			}
			TextView dateLabel = (TextView) view.findViewById(R.id.title_view);
			dateLabel.setText(this.dateLabel.getText());
			View applyButton = view.findViewById(R.id.apply_button);
			applyButton.setOnClickListener(applyClickListener);

			popupDialog = new Dialog(context, R.style.FullDialog);
			popupDialog.setOnKeyListener(new FinishOnBackKeyListener(this));
			popupDialog.setContentView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// The window size is set after setContentView so that the dialog fills the whole
			// screen.
			popupDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			popupDialog.show();
		} else if (couldJoinPublic) {
			TextView applyButton = (TextView) popupDialog.findViewById(R.id.apply_button);
			applyButton.setText("已申请");
			applyButton.setEnabled(false);
		}
	}

	// Lets the listener classes of this package reach the private members.
	static void callSwitchMonth(GroupCalendarViewFragment fragment, Calendar date, boolean show) {
		fragment.switchMonth(date, show);
	}

	static void callShowMessageDialog(GroupCalendarViewFragment fragment, String message) {
		fragment.showMessageDialog(message);
	}

	/**
	 * Looks up views under rootView, which is null before onCreateView.
	 */
	final View findView(int viewId) {
		return rootView.findViewById(viewId);
	}


	/**
	 * Type 2 gives Monday-first labels and any other value gives Sunday-first. Old children are
	 * removed so that calling this again does not add a second row.
	 */
	private void initWeekdayHeader(int type) {
		LinearLayout linearLayout = (LinearLayout) findView(R.id.weekday_header);
		linearLayout.removeAllViews();
		String[] texts;
		if (type == 2) {
			texts = new String[] { "一", "二", "三", "四", "五", "六", "日" };
		} else {
			texts = new String[] { "日", "一", "二", "三", "四", "五", "六" };
		}

		for (int i = 0; i < 7; i++) {
			TextView textView = new TextView(context);
			textView.setIncludeFontPadding(false);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// All seven cells share the same weight, so they split the row width equally.
			layoutParams.weight = 0.1f;
			textView.setTextSize(9.78f);
			textView.setText(texts[i]);
			textView.setTextColor(getResources().getColor(R.color.text_default));
			textView.setLayoutParams(layoutParams);
			textView.setGravity(Gravity.CENTER);
			linearLayout.addView(textView);
		}
	}

	/**
	 * Builds a text-input dialog; the confirm listener gets the EditText so it can read the
	 * entered code.
	 */
	void showMessageDialog(String message) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.edit_text_layout, null);
		EditText editText = (EditText) dialogView.findViewById(R.id.edittext);
		editText.setHint(null);

		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle(message);
		builder.setContentView(dialogView);
		builder.setPositiveButton(R.string.dialog_btn_confirm, new JoinShareClickListener(this, editText));
		builder.setNegativeButton(R.string.dialog_btn_cancel, new ViewFragmentCancelListener(this));
		builder.create().show();
	}

	/**
	 * A missing or 0 RESULT_DATA_STARTTIME is ignored. If the group view is scrolled to the top,
	 * month mode is active, so the month changes and reloads from the server; otherwise the week
	 * changes without animation and the list is refreshed.
	 */
	private void handleTimeResult(Intent data) {
		if (data == null) return;
		long tt = 0;
		if (isPersonal) {
			tt = data.getLongExtra("RESULT_DATA_STARTTIME", 0);
		} else {
			tt = data.getLongExtra("RESULT_DATA_STARTTIME", 0);
		}
		if (tt != 0) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(tt);
			if (groupView.isAtTop()) {
				switchMonth(c, false);
				monthPager.getCurrentView().refreshFromServer();
			} else {
				switchWeek(c, true, false);
				((WeekView) weekPager.getCurrentView()).showSettings();
			}
		}
	}


	/**
	 * Compares year, month and day with the current time in the default time zone.
	 */
	private boolean isToday(Calendar date) {
		final Calendar today = Calendar.getInstance();
		return (date.get(Calendar.YEAR) == today.get(Calendar.YEAR))
				&& (date.get(Calendar.MONTH) == today.get(Calendar.MONTH))
				&& (date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH));
	}


	/**
	 * Calendar.MONTH is zero-based, so a month value of 2 becomes 3 and is shown padded, as in
	 * ".03". The today button is hidden only when the selected day is today.
	 */
	public void updateDateLabel() {
		int year = selectedDate.get(Calendar.YEAR);
		int month = selectedDate.get(Calendar.MONTH) + 1;
		if (dateLabel != null) {
			dateLabel.setText(new StringBuilder().append(year).append(".")
					.append(month < 10 ? "0" + month : month).toString());
		}
		if (null != todayButton) {
			if (isToday(selectedDate)) {
				todayButton.setVisibility(View.INVISIBLE);
			} else {
				todayButton.setVisibility(View.VISIBLE);
			}
		}
		if (groupView != null) {
			groupView.setCalendarDate(selectedDate);
		}
	}

	/**
	 * A stored 0, or no stored value, yields 2 (Monday-first); any other stored value yields 1
	 * (Sunday-first).
	 */
	private int getFirstDayType(Context context) {
		if (context.getSharedPreferences("first_day", Context.MODE_PRIVATE).getInt("first_day", 0) == 0) {
			return 2;
		}
		return 1;
	}

	/**
	 * The old date is read from the month pager before selectedDate changes. The label, week pager
	 * and list are updated first. The month pager then only reselects within the same month, or
	 * flips forward or backward depending on whether the new date is later.
	 */
	void switchMonth(Calendar date, boolean show) {
		EventLogger.logEvent(context, 20021, "");
		Calendar oldDate = monthPager.getCurrentView().getSelected();
		Log.i(logTag, "month from " + oldDate.getTime().toString() + " to "
				+ date.getTime().toString());
		selectedDate = (Calendar) date.clone();
		updateDateLabel();
		syncWeekSelection();
		refreshGroupView();
		if (DateUtils.isSameMonth(oldDate, date)) {
			refreshSelectedDate();
		} else if (date.after(oldDate)) {
			monthPager.showNextDate(date, show);
		} else {
			monthPager.showPreviousDate(date, show);
		}
	}

	/**
	 * Within the shown week, only the highlight moves and the list refreshes if updateList is set.
	 * Otherwise the hidden page is set to the new week and then shown, animated or instantly.
	 */
	final void switchWeek(Calendar date, boolean updateList, boolean show) {
		EventLogger.logEvent(context, 20021, "");
		WeekView oldWeek = (WeekView) weekPager.getCurrentView();
		WeekView nextWeek = (WeekView) weekPager.getNextView();
		// Captured before selectedDate changes; it decides the slide direction below.
		Calendar oldDate = oldWeek.getSelectedDate();
		Log.i(logTag, "week from " + oldDate.getTime().toString() + " to "
				+ date.getTime().toString() + " updateList:" + updateList);

		selectedDate = (Calendar) date.clone();
		updateDateLabel();
		refreshSelectedDate();
		if (oldWeek.isInCurrentWeek(date)) {
			oldWeek.setSelected(date);
			if (updateList) {
				refreshGroupView();
			}
		} else {
			Calendar firstDayOfWeek = (Calendar) date.clone();
			while (firstDayOfWeek.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				firstDayOfWeek.add(Calendar.DAY_OF_YEAR, -1);
			}
			nextWeek.setWeek(firstDayOfWeek, date);
			if (show) {
				// A later date slides the new week in from the right and the old one out to the
				// left; an earlier date slides the other way.
				if (date.after(oldDate)) {
					weekPager.setInAnimation(AnimationDurations.slideInFromRight);
					weekPager.setOutAnimation(AnimationDurations.slideOutToLeft);
				} else {
					weekPager.setInAnimation(AnimationDurations.slideInFromLeft);
					weekPager.setOutAnimation(AnimationDurations.slideOutToRight);
				}
				// updateList is handed to the callback passed to showNextWithCallback, which
				// decides whether the list refreshes.
				weekPager.showNextWithCallback(new ConditionalRefreshCallback(this, updateList));
			} else {
				weekPager.showNextInstant();
			}
		}
	}

}
