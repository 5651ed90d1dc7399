/*
 * Shows one shared group calendar as a month grid inside a scrolling GroupView, with a floating
 * two-page week strip and a blurred background image behind both. onCreate clears the loader
 * caches, reads the calendar id from the intent and starts LoadGroupInfoTask, whose JSON reply
 * fills groupInfo; updateGroupUi then picks the join, apply or member controls from its access
 * type and enroll mode. selectedCalendar is the shared selected day: the month and week listeners,
 * the today and date-picker buttons and navigateToMonth/navigateToDate all write it, then call
 * refreshDate and the refresh helpers to bring the other views in line. Join, apply, manager and
 * background-upload requests run as background tasks, and on success they clear the group caches
 * and reload the day flags. A receiver registered in onCreate and removed in onDestroy reacts to
 * time, background, schedule and detail broadcasts.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.groupcalendar.loader.CalendarDataLoader;
import com.sollerix.coco.groupcalendar.loader.GroupScheduleFlags;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.preferences.GroupClickPrefs;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.Blur;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkStateChecker;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.UriPathUtils;
import com.sollerix.coco.utils.http.RequestParam;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.dialog.picker.DatePicker;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalendarViewActivity extends BaseActivity {

	/**
	 * Computed once, when the class is first loaded, so it keeps the storage path from that moment
	 * for the life of the process.
	 */
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
	private static String logTag = "GroupCalendarView";
	/**
	 * Set to this at the start of onCreate; the anonymous listeners and the background tasks use
	 * it as their Context, so it must be set before any of them can run.
	 */
	private Context mContext;
	/**
	 * The one selected day that every view mirrors. Every assignment in this class stores a clone
	 * or a fresh instance, so later changes to a caller's Calendar never leak into it.
	 */
	private Calendar selectedCalendar;
	/**
	 * Holds Calendar.MONDAY or Calendar.SUNDAY. createWeekView, refreshListSelection and
	 * navigateToDate walk a date back until DAY_OF_WEEK equals this value, so it must be one of
	 * the seven DAY_OF_WEEK constants or those loops would never end.
	 */
	private int firstDayType;
	private GroupCalendarSwitchView monthView;

	/**
	 * Stays null when onCreate finishes early, before registration; onDestroy checks for null
	 * before unregistering.
	 */
	GroupUpdateReceiver updateReceiver;

	/**
	 * Month-header and floating-header copies of the same controls. refreshDate keeps both pairs
	 * in step, and the back-to-today buttons are visible only while the selected day is not today.
	 */
	private View monthBackTodayView, floatBackTodayView;
	private TextView monthTimeText, floatTimeText;
	private TextView messageCountText;
	private View groupDetailView;
	private ImageView groupMessageView;

	/**
	 * Created on the first LoadGroupInfoTask run and reused by later runs. onPause dismisses it
	 * only when the activity is finishing, so the dialog window is not left attached to a
	 * destroyed activity.
	 */
	private ProgressDialog progressDialog;
	private GroupView groupView;
	/**
	 * Holds exactly two WeekView pages from initList. navigateToDate loads the week into the
	 * hidden page and then flips, so one page is always free to prepare the next week.
	 */
	private AnimatedViewSwitcher listFlipper;
	private BlurBGLayout bgLayout;

	/**
	 * Pixel sizes filled by measureLayout after the first layout pass; all four stay 0 until then.
	 * applyBlurBackground does nothing while floatMonthTitleHeight is 0, and the scroll listener
	 * uses barLayoutHeight and floatMonthTitleWidth for the blur bounds.
	 */
	private int floatListHeight, barLayoutHeight, floatMonthTitleHeight,
			floatMonthTitleWidth;

	private LinearLayout floatLayout;
	private View floatMonthTitle;
	private long calendarId;
	/**
	 * True only when the intent carries isFromCreate set to true; a false value finishes the
	 * activity in onCreate. While true, the back paths report RESULT_OK, and a successful info
	 * load shows the type-1 share dialog instead of the info card.
	 */
	private boolean fromCreate = false;
	private boolean showSearchGuide = true;
	/**
	 * Set when the intent has a followerTime extra; updateGroupUi then moves the selection to that
	 * time once the group info has arrived.
	 */
	boolean fromFollower = false;
	/**
	 * Blurred copy of backgroundBitmap, handed to bgLayout and sliced for the floating header;
	 * recycled and cleared in onDestroy.
	 */
	private Bitmap blurredBitmap;

	/**
	 * Clears the static GroupDetailTips.anchorView before closing, so the tip does not keep a
	 * reference to a view of this finished screen. When opened from creation, it reports RESULT_OK
	 * with an empty intent to the caller.
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GroupDetailTips.anchorView = null;
			if (fromCreate) {
				Intent intent = new Intent();
				GroupCalendarViewActivity.this.setResult(RESULT_OK, intent);
				GroupCalendarViewActivity.this.finish();
			} else {
				GroupCalendarViewActivity.this.finish();
			}
		}
	};

	/**
	 * Acts only on float_join_btn and only for a visitor (access type -1) whose enroll mode is not
	 * none. The approval mode asks for a short message and sends an apply request; the code mode
	 * asks for the calendar password.
	 */
	View.OnClickListener joinClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.float_join_btn: {
					// Logs the visitor analytics event only for the approval and code modes; the
					// dialog choice follows in the next check.
					if (groupInfo != null
							&& groupInfo.getAccessType() == -1
							&& (groupInfo.getEnroll().equals("approval") || groupInfo
							.getEnroll().equals("code"))) {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
								"非公开群组-加入按钮");
					}
					if (groupInfo != null
							&& groupInfo.getAccessType() == -1
							&& !groupInfo.getEnroll().equals("none")) {
						if (groupInfo.getEnroll().equals("approval")) {
							LayoutInflater factory = (LayoutInflater) GroupCalendarViewActivity.this
									.getSystemService(LAYOUT_INFLATER_SERVICE);
							final View pass = factory.inflate(
									R.layout.group_calendar_pwd, null);
							final EditText passwordEdit = (EditText) pass
									.findViewById(R.id.edit);
							passwordEdit.setHint("");
							// Caps the optional apply message at 10 characters before it is sent
							// with the request.
							passwordEdit
									.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
											10)});

							new CustomDialog.Builder(
									GroupCalendarViewActivity.this).setTitle(
									"请输入附加信息，有助于快速通过申请。")
									.setContentView(pass)
									.setPositiveButton(R.string.ok,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog,
														int which) {
													// The message is kept in the applyMessage field.
													// Without a login, LoginPromoteActivity opens with
													// request code 4, and a RESULT_OK there reloads the
													// group info and flags in onActivityResult rather
													// than sending this message again.
													applyMessage = passwordEdit
															.getText().toString();
													if (AccountHelper
															.isLoginEnabled(mContext)) {
														new ApplyToJoinTask(
																GroupCalendarViewActivity.this,
																calendarId,
																applyMessage)
																.start();
													} else {
														Intent intent = new Intent();
														intent.putExtra("hint",
																"加入共享日历需要先登录哦");
														intent.setClass(
																mContext,
																LoginPromoteActivity.class);
														startActivityForResult(
																intent, 4);
													}
												}
											})
									.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).create().show();
						} else if (groupInfo.getEnroll().equals("code")) {
							// Password-protected calendars go through showPasswordDialog, which
							// runs JoinByCodeTask.
							showPasswordDialog("请输入共享日历密码开启日历");
						}

					}

				}
				break;
			}

		}
	};

	/**
	 * Opens the schedule editor only for roles 2 and 3; other roles are offered the become-manager
	 * dialog. Nothing happens while groupInfo is still null, and the offline check comes before
	 * any role check.
	 */
	View.OnClickListener addScheduleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!NetworkStateChecker.isAvailable(mContext)) {
				Toast.makeText(mContext,
						R.string.searching_calendar_apply_failed,
						Toast.LENGTH_SHORT).show();
			} else {
				if (groupInfo != null) {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"623_GroupCalendarViewActivity",
								"管理员、群主-click");
						// When the stored timezone notice flag is set, a notice dialog comes
						// before the editor. The positive button calls setNotRemind(false) and the
						// negative button leaves the flag as it is; both buttons then open the
						// editor.
						final TimezonePrefs timeZoneHelper = new TimezonePrefs(GroupCalendarViewActivity.this);
						if (timeZoneHelper.isNotRemind()) {
							new CustomDialog.Builder(GroupCalendarViewActivity.this)
									.setCancelable(true)
									.setMessage("发现您所在时区位置有变更，"
											+ " 特别提醒365日历中的记录为您当前所在地时间。")
									.setPositiveButton("",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													MobclickAgent.onEvent(
															GroupCalendarViewActivity.this,
															"623_GroupCalendarViewActivity",
															"时区位置有变更——不再提醒");
													timeZoneHelper.setNotRemind(false);
													openEditor();
												}
											}).setNegativeButton("", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											MobclickAgent
													.onEvent(
															GroupCalendarViewActivity.this,
															"623_GroupCalendarViewActivity",
															"时区位置有变更——继续提醒");
											openEditor();
										}
									}).create().show();
						} else {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_JOIN_Q_G",
											"");
							openEditor();
						}

					} else {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"623_GroupCalendarViewActivity",
										"非管理员、群主-click");
						showBecomeManagerDialog();
					}
				}
			}

		}

		/** Opens the new schedule's editor; the add button and both buttons of the timezone dialog call it. */
		void openEditor() {
			Intent intent = new Intent(mContext,
					GroupScheduleActivity.class);
			intent.putExtra("calendar", calendarId);
			// The editor starts on the selected day. Request code 3 routes its result to
			// handleScheduleResult, or to a group info reload when the result code is 10.
			intent.putExtra("starttime", selectedCalendar
					.getTimeInMillis());
			startActivityForResult(intent, 3);
		}
	};

	/**
	 * Logs a role-specific analytics event, then, when the network is available, opens the
	 * single-calendar schedule list with the id passed as a string under cids; offline it shows a
	 * toast and opens nothing.
	 */
	View.OnClickListener groupListClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (groupInfo != null) {
				if (groupInfo.getAccessType() == -1) {
					if (groupInfo.getEnroll().equals("none")) {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
								"单个群组日程列表");
					}
				} else {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_JOIN_Q_G",
										"单个群组日程列表");
					} else {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_JOIN_P",
								"单个群组日程列表");
					}
				}
			}
			if (NetworkStateChecker.isAvailable(GroupCalendarViewActivity.this)) {
				Intent intent = new Intent(GroupCalendarViewActivity.this,
						GroupSingleScheduleList.class);
				intent.putExtra("cids",
						String.valueOf(calendarId));
				if (groupInfo != null) {
					// The background extra depends on this check; the list opens with or without
					// it.
					if (!r.a(groupInfo.getBackground())) {
						intent.putExtra("",
								groupInfo.getBackground());
					}
				}
				startActivity(intent);
			} else {
				Toast.makeText(GroupCalendarViewActivity.this,
						R.string.no_network, Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Fired by the floating week strip. The strip already shows the tap, so only the header, the
	 * group list and the month grid selection are refreshed; compare monthDateChangeListener,
	 * which updates the week strip instead.
	 */
	WeekView.OnDateChangeListener dateChangeListener = new WeekView.OnDateChangeListener() {

		@Override
		public void onDateChanged(Calendar date, boolean smooth) {
			selectedCalendar = (Calendar) date.clone();
			refreshDate();
			refreshGroupView();
			refreshMonthSelection();
			if (groupInfo != null) {
				if (groupInfo.getAccessType() == -1) {
					if (groupInfo.getEnroll().equals("none")) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
										"周视图选中某日");
					}
				} else {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_JOIN_Q_G",
										"周视图选中某日");
					} else {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_JOIN_P",
								"周视图选中某日");
					}
				}
			}

		}
	};
	/**
	 * Keeps the floating strip and title in step with the scroll position. INVISIBLE rather than
	 * GONE keeps their layout space, so the sizes taken in measureLayout stay valid while they are
	 * hidden.
	 */
	GroupView.OnScrollChangedListener scrollListener = new GroupView.OnScrollChangedListener() {

		@Override
		public void onWeekThresholdChanged(boolean visible) {
			if (visible) {
				listFlipper.setVisibility(View.VISIBLE);
			} else {
				listFlipper.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onTopOffsetChanged(boolean visible) {
			if (visible) {
				floatMonthTitle.setVisibility(View.VISIBLE);
			} else {
				floatMonthTitle.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onScrolled(int l, int t, int oldl, int oldt) {
			// The blurred band runs from the bottom of the bar to the bottom of the month frame as
			// it scrolls up. For example, with a frame height of 800, a bar of 120 and t of 300,
			// the bounds run from y 120 to 800 + 120 - 300 = 620.
			bgLayout.setBlurBounds(0, barLayoutHeight,
					floatMonthTitleWidth, groupView.getFrameHeight()
							+ barLayoutHeight - t);
		}

		@Override
		public void onOverScrolled(int l, int t, boolean fromUser,
				boolean finished) {
		}
	};

	/**
	 * Fully qualified because this listener type comes from com.sollerix.coco.nd.WeekView, not
	 * from the WeekView of this package used by the strip. A tap in the month grid updates the
	 * header, the strip and the list; a smooth change then scrolls down by one frame height, which
	 * reveals the list under the month.
	 */
	com.sollerix.coco.nd.WeekView.OnDateChangeListener monthDateChangeListener = new com.sollerix.coco.nd.WeekView.OnDateChangeListener() {
		@Override
		public void onDateChanged(Calendar date, boolean smooth) {
			selectedCalendar = (Calendar) date.clone();
			refreshDate();
			refreshListSelection();
			refreshGroupView();
			if (smooth) {
				groupView.smoothScrollTo(0, groupView.getFrameHeight());
			}
			if (groupInfo != null) {
				if (groupInfo.getAccessType() == -1) {
					if (groupInfo.getEnroll().equals("none")) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
										"月视图选中某日");
					}
				} else {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_JOIN_Q_G",
										"月视图选中某日");
					} else {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_JOIN_P",
								"月视图选中某日");
					}
				}
			}

			// The extra tracking event goes out only when the channel name equals QQ, ignoring
			// case.
			if (ScreenUtils.getChannel(mContext).equalsIgnoreCase("QQ")) {

				HashMap<String, Object> condition = new HashMap<String, Object>();
				ZhugeSDK.getInstance().track(GroupCalendarViewActivity.this,
						"631_共享日历月视图格子点击", condition);

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both caches are shared singletons, so they are cleared before this calendar's views ask
		// them for data.
		CalendarDataLoader.getInstance().clearCache();
		GroupScheduleFlags.getInstance().clearCache();

		mContext = this;
		selectedCalendar = Calendar.getInstance();
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves Long.MIN_VALUE; only an id of exactly 0 ends the screen a few
			// lines below.
			calendarId = intent.getLongExtra("", Long.MIN_VALUE);
			// The extra is checked only when present: an explicit false closes the screen at once,
			// before any view or receiver is set up.
			if (intent.hasExtra("isFromCreate")) {
				fromCreate = intent.getBooleanExtra("isFromCreate", false);
				if (!fromCreate) {
					finish();
					return;
				}
			}
			if (intent.hasExtra("search_guide")) {
				showSearchGuide = intent.getBooleanExtra("search_guide", false);
			}
			if (intent.hasExtra("followerTime")) {
				fromFollower = true;
			}
		}
		Log.d(logTag, "calendarID : " + calendarId + "--" + fromCreate);
		if (calendarId == 0) {
			finish();
			return;
		} else {
			// The load starts before setContentView. Its onPreExecute shows the progress dialog
			// right away, but onPostExecute is posted to the main thread, so it cannot run until
			// onCreate has returned and all views are bound. executeOnExecutor with the thread
			// pool is available only from API level 11.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				new LoadGroupInfoTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				new LoadGroupInfoTask().execute(new String[0]);
			}
		}

		setContentView(R.layout.group_calendar_layout);
		bgLayout = (BlurBGLayout) findViewById(R.id.bg_layout);
		monthTimeText = (TextView) findViewById(R.id.month_time_text);
		floatTimeText = (TextView) findViewById(R.id.float_time_text);
		// Tapping either header date opens the same date picker.
		floatTimeText.setOnClickListener(datePickerClickListener);
		monthTimeText.setOnClickListener(datePickerClickListener);
		groupMessageView = (ImageView) findViewById(R.id.group_message);
		groupMessageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (groupInfo != null) {
					if (groupInfo.getAccessType() == -1) {
						if (groupInfo.getEnroll().equals("none")) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
											"单个群组消息");
						}
					} else {
						if (groupInfo.getAccessType() == 2
								|| groupInfo.getAccessType() == 3) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_JOIN_Q_G",
											"单个群组消息");
						} else {
							MobclickAgent.onEvent(
									GroupCalendarViewActivity.this,
									"600_GroupCalendarViewActivity_JOIN_P",
									"单个群组消息");
						}
					}
				}
				Intent intent = new Intent(GroupCalendarViewActivity.this,
						GroupDynamicList.class);
				intent.putExtra("", calendarId);
				if (groupInfo != null) {
					if (!r.a(groupInfo.getBackground())) {
						intent.putExtra("",
								groupInfo.getBackground());
					}
				}
				startActivity(intent);
			}
		});
		groupMessageView.setVisibility(View.GONE);
		groupDetailView = findViewById(R.id.group_detail);
		groupDetailView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (groupInfo != null) {
					if (groupInfo.getAccessType() == -1) {
						if (groupInfo.getEnroll().equals("none")) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
											"群组日历资料");
						}
					} else {
						if (groupInfo.getAccessType() == 2
								|| groupInfo.getAccessType() == 3) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_JOIN_Q_G",
											"群组日历资料");
						} else {
							MobclickAgent.onEvent(
									GroupCalendarViewActivity.this,
									"600_GroupCalendarViewActivity_JOIN_P",
									"群组日历资料");
						}
					}
				}
				if (!NetworkStateChecker.isAvailable(mContext)) {
					Toast.makeText(mContext,
							R.string.searching_calendar_apply_failed,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(GroupCalendarViewActivity.this,
							GroupDetailActivity.class);
					intent.putExtra("", calendarId);
					if (groupInfo != null) {
						intent.putExtra("", groupInfo.getBackground());
					}
					// Request code 1: when the detail screen returns RESULT_OK, onActivityResult
					// finishes this screen with RESULT_OK as well.
					startActivityForResult(intent, 1);
				}
			}
		});
		messageCountText = (TextView) findViewById(R.id.message_count);

		findViewById(R.id.back).setOnClickListener(backClickListener);

		firstDayType = Calendar.MONDAY;
		groupView = (GroupView) findViewById(R.id.group_view);

		// Tapping the calendar area follows the same role rule as the add buttons (roles 2 and 3
		// open the editor at the selected day, others get the become-manager dialog), but it skips
		// the timezone notice.
		groupView.setCalendar(new GroupInfoContainer.CalendarSource() {
			@Override
			public void onClick() {
				if (!NetworkStateChecker.isAvailable(mContext)) {
					Toast.makeText(mContext,
							R.string.searching_calendar_apply_failed,
							Toast.LENGTH_SHORT).show();
				} else {
					if (groupInfo != null) {
						if (groupInfo.getAccessType() == 2 || groupInfo
								.getAccessType() == 3) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"600_GroupCalendarViewActivity_JOIN_Q_G",
											"");
							Intent intent = new Intent(mContext,
									GroupScheduleActivity.class);
							intent.putExtra("calendar", calendarId);
							intent.putExtra("starttime", selectedCalendar
									.getTimeInMillis());
							startActivityForResult(intent, 3);
						} else {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"623_GroupCalendarViewActivity",
											"非管理员、群主-click");
							showBecomeManagerDialog();
						}
					}
				}

			}
		});
		// The group view needs the id before it loads any schedules; calendarId is already final
		// for this screen at this point.
		groupView.setCalendarID(calendarId);

		groupView.setOnScrollChangedListener(scrollListener);

		monthView = (GroupCalendarSwitchView) groupView
				.findViewById(R.id.group_month_view);
		monthView.setParent(groupView);

		// The stored preference replaces the Monday value set above. Month grid, week labels,
		// group view and week strip must all receive the same start day, or their columns would
		// not line up.
		firstDayType = getFirstDayType(this);
		monthView.setFirstDayType(firstDayType);

		addWeekLabels(firstDayType);
		groupView.setWeekStart(this, firstDayType);
		monthView.setOnDateChangedListener(monthDateChangeListener);
		floatLayout = (LinearLayout) findViewById(R.id.group_float_view);
		floatMonthTitle = findViewById(R.id.float_month_title);
		// An empty listener still makes the view clickable, so taps on the floating title are
		// consumed instead of reaching the month view underneath.
		floatMonthTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		monthBackTodayView = findViewById(R.id.month_back_today);
		floatBackTodayView = findViewById(R.id.float_back_today);
		floatBackTodayView.setOnClickListener(todayClickListener);
		monthBackTodayView.setOnClickListener(todayClickListener);

		// Must come after floatLayout and floatMonthTitle are found, since initList adds the strip
		// to one and hides the other; createWeekView also reads selectedCalendar, firstDayType and
		// calendarId, which are all set by now.
		initList();
		// Waits for the first layout pass in which floatLayout has a real height, takes the sizes
		// and sets the blur bounds for scroll offset 0, then removes itself so this runs only
		// once.
		floatLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (floatLayout.getHeight() > 0) {
							measureLayout();
							bgLayout.setBlurBounds(0, barLayoutHeight,
									floatMonthTitleWidth, groupView
											.getFrameHeight()
											+ barLayoutHeight);
							floatLayout
									.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});
		findViewById(R.id.month_add_schedule).setOnClickListener(
				addScheduleClickListener);
		findViewById(R.id.float_group_add_schedule).setOnClickListener(
				addScheduleClickListener);

		findViewById(R.id.month_group_list).setOnClickListener(
				groupListClickListener);
		findViewById(R.id.float_group_list).setOnClickListener(
				groupListClickListener);

		refreshDate();
		// Binds the join views that updateGroupUi reads when the group info arrives later.
		bindViews();

		if (intent != null) {
			// An intent carrying a schedule start time jumps straight to that day, the same way an
			// editor result does.
			handleScheduleResult(intent);
		}

		// System time, timezone and date broadcasts share one branch in the receiver, which
		// redraws the grids and refreshes the today state.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.coco.action.group.cal.bg.update");
		filter.addAction("com.coco.action.group.schedule.update");
		filter.addAction("coco.action.firstday.change");
		filter.addAction("android.intent.action.TIMEZONE_CHANGED");
		filter.addAction("android.intent.action.TIME_SET");
		filter.addAction("android.intent.action.DATE_CHANGED");
		filter.addAction("com.coco.action.group.detail.update");

		updateReceiver = new GroupUpdateReceiver();
		registerReceiver(updateReceiver, filter);

	}
	/**
	 * Rebuilds the seven weekday labels. Each label has weight 0.1 with the same layout params, so
	 * the row is split into seven equal cells that line up with the grid columns.
	 */
	private void addWeekLabels(int firstDayType) {
		LinearLayout weekLayout = (LinearLayout) findViewById(R.id.group_weeks);
		weekLayout.removeAllViews();

		String[] labels;

		labels = firstDayType == Calendar.MONDAY ? new String[] { "", "",
				"", "", "", "", "", } : new String[] { "", "", "",
				"", "", "", "" };
		for (int i = 0; i < 7; i++) {
			TextView label = new TextView(this);
			label.setIncludeFontPadding(false);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			p.weight = 0.1f;
			label.setTextSize(9.78f);
			label.setText(labels[i]);
			label.setTextColor(Color.parseColor(""));
			label.setLayoutParams(p);
			label.setGravity(Gravity.CENTER);
			weekLayout.addView(label);
		}
	}

	private TextView groupJoinText;
	private RelativeLayout groupMessageRel;
	private View floatJoinLinear;
	private TextView floatJoinBtn;

	/**
	 * Looks up the join and message views used by updateGroupUi and the join tasks. Only the
	 * button inside the floating join area gets the join listener; the area itself has none.
	 */
	private void bindViews() {
		groupJoinText = (TextView) findViewById(R.id.group_join_text);
		groupMessageRel = (RelativeLayout) findViewById(R.id.group_message_rel);
		floatJoinLinear = findViewById(R.id.float_join_linear);
		floatJoinBtn = (TextView) findViewById(R.id.float_join_btn);
		floatJoinLinear.setOnClickListener(null);
		floatJoinBtn.setOnClickListener(joinClickListener);
	}

	/**
	 * The entered code is kept in joinCode so that, after a login started with request code 5,
	 * onActivityResult can re-run JoinByCodeTask with it. JoinByCodeTask reopens this dialog with
	 * a different title when the code is wrong.
	 */
	private void showPasswordDialog(final String desc) {
		LayoutInflater factory = (LayoutInflater) GroupCalendarViewActivity.this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View pass = factory
				.inflate(R.layout.group_calendar_pwd, null);
		final EditText passwordEdit = (EditText) pass
				.findViewById(R.id.edit);
		passwordEdit.setHint(null);

		new CustomDialog.Builder(
				GroupCalendarViewActivity.this)
				.setTitle(desc)
				.setContentView(pass)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								joinCode = passwordEdit
										.getText().toString();
								if (AccountHelper.isLoginEnabled(mContext)) {
									new JoinByCodeTask(
											GroupCalendarViewActivity.this,
											calendarId,
											joinCode)
											.start();
								} else {
									Intent intent = new Intent();
									intent.putExtra("hint",
											"加入共享日历需要先登录哦");
									intent.setClass(
											mContext,
											LoginPromoteActivity.class);
									startActivityForResult(
											intent, 5);
								}
							}
						})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	/**
	 * Unregisters the receiver, resets the message box status flag for this calendar and recycles
	 * both bitmaps before the base class cleanup. The null check covers the early-finish paths in
	 * onCreate that never registered the receiver.
	 */
	@Override
	protected void onDestroy() {
		if (updateReceiver != null)
			unregisterReceiver(updateReceiver);
		MessageBoxSync messageBoxStore = new MessageBoxSync(this);
		messageBoxStore.setStatusFlag(calendarId, false);
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (blurredBitmap != null) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Confirming sends the manager request through applyToBeManager; both buttons log an analytics
	 * event.
	 */
	private void showBecomeManagerDialog() {
		new CustomDialog.Builder(mContext).setTitle("").setMessage("申请成为管理员后，就可以创建日程啦！").setPositiveButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MobclickAgent.onEvent(GroupCalendarViewActivity.this, "623_GroupCalendarViewActivity", "");
						applyToBeManager();
					}
				}).setNegativeButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MobclickAgent.onEvent(GroupCalendarViewActivity.this, "623_GroupCalendarViewActivity", "");
					}
				}).create().show();
	}

	/**
	 * Sends the become-manager request for this calendar on a background thread, with a
	 * please-wait progress message, and reports the state from the reply in a toast. A reply
	 * without a state field throws JSONException, which is only printed, so no toast is shown.
	 */
	private void applyToBeManager() {
		new ContextAsyncTask<Void, Void, String>(this) {
			@Override
			protected String runInBackground(Void... arg0) {
				String url = "https://api.service.example/group/applyToBeManager.do?cid=" + calendarId;
				return NetUtils.get(GroupCalendarViewActivity.this, url);
			}

			@Override
			protected void onResult(String result) {
				super.onResult(result);
				if (r.a(result)) {
					Toast.makeText(GroupCalendarViewActivity.this,
							R.string.load_failed, Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String state = jsonObject.getString("state");
						if (state.equals("")) {
							Toast.makeText(GroupCalendarViewActivity.this,
									"",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(GroupCalendarViewActivity.this,
									"",
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.setProgressMessage(R.string.please_wait).start();
	}

	/**
	 * Takes the sizes of the bar, the floating title and the float area after layout. The info
	 * area height is the group view height minus the float area, so the part of the page below the
	 * floating header gets the rest of the screen.
	 */
	private void measureLayout() {
		barLayoutHeight = findViewById(R.id.bar_layout).getHeight();

		floatMonthTitleHeight = floatMonthTitle.getHeight();
		floatMonthTitleWidth = floatMonthTitle.getWidth();

		groupView.refreshHeight();
		groupView.setInfoHeight(groupView.getHeight() - floatLayout.getHeight());
	}

	/**
	 * Creates the week strip with two pages for navigateToDate to flip between, sizes it to the
	 * week height from ScreenUtils and hides it together with the floating title until the scroll
	 * listener shows them.
	 */
	private void initList() {
		listFlipper = new AnimatedViewSwitcher(this);
		listFlipper
				.setBackgroundColor(Color.TRANSPARENT);
		listFlipper.addPage(createWeekView());
		listFlipper.addPage(createWeekView());
		floatListHeight = ScreenUtils.getWeekViewHeight(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				floatListHeight);
		floatLayout.addView(listFlipper, p);
		floatMonthTitle.setVisibility(View.INVISIBLE);

		listFlipper.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds one strip page for the week holding selectedCalendar. With a Monday start and a
	 * Thursday selection, DAY_OF_WEEK goes 5, 4, 3, 2, so the week start is three days back; with
	 * a Sunday selection it goes from 1 back to 7 and on down to 2, six days back.
	 */
	public View createWeekView() {
		int height = ScreenUtils.getWeekViewHeight(this);

		WeekView weekView = new WeekView(
				this, listFlipper, height);
		weekView.setCalendarID(calendarId);
		weekView.setBackgroundColor(Color.TRANSPARENT);

		Calendar date = (Calendar) selectedCalendar.clone();

		Calendar weekStart = (Calendar) date.clone();
		while (weekStart.get(Calendar.DAY_OF_WEEK) != firstDayType) {
			weekStart.add(Calendar.DAY_OF_YEAR, -1);
		}

		weekView.setWeek(weekStart, date);
		weekView.setOnDateChange(dateChangeListener);

		return weekView;
	}

	/**
	 * A stored 0, or no stored value, gives Calendar.MONDAY; any other stored number gives
	 * Calendar.SUNDAY.
	 */
	private int getFirstDayType(Context context) {
		int firstDay = context.getSharedPreferences("first_day",
				Context.MODE_PRIVATE).getInt("first_day", 0);
		return firstDay == 0 ? Calendar.MONDAY : Calendar.SUNDAY;
	}

	/**
	 * Jumps to today through the view in use: the month grid while the group view is at the top,
	 * otherwise the week strip with animation and a list refresh.
	 */
	View.OnClickListener todayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (groupInfo != null) {
				if (groupInfo.getAccessType() == -1) {
					if (groupInfo.getEnroll().equals("none")) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
										"");
					}
				} else {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_JOIN_Q_G",
										"");
					} else {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_JOIN_P",
								"");
					}
				}
			}
			if (groupView.isAtTop()) {
				navigateToMonth(Calendar.getInstance(), true);
			} else {
				navigateToDate(Calendar.getInstance(), true, true);
			}
		}
	};
	/**
	 * Logs the role event, then opens a date picker on the selected day. The confirmed date is
	 * routed the same way as the today button, by whether the group view is at the top.
	 */
	View.OnClickListener datePickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (groupInfo != null) {
				if (groupInfo.getAccessType() == -1) {
					if (groupInfo.getEnroll().equals("none")) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
										"");
					}
				} else {
					if (groupInfo.getAccessType() == 2
							|| groupInfo.getAccessType() == 3) {
						MobclickAgent
								.onEvent(
										GroupCalendarViewActivity.this,
										"600_GroupCalendarViewActivity_JOIN_Q_G",
										"");
					} else {
						MobclickAgent.onEvent(
								GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_JOIN_P",
								"");
					}
				}
			}
			DatePicker picker = new DatePicker(
					GroupCalendarViewActivity.this, true,
					selectedCalendar.get(Calendar.YEAR), selectedCalendar
							.get(Calendar.MONTH), selectedCalendar
							.get(Calendar.DAY_OF_MONTH));
			picker.setListener(new DatePicker.DatePickerListener() {
				@Override
				public void onDateConfirmed(DatePicker view) {
					if (groupView.isAtTop()) {
						navigateToMonth(view.getCalendar(), true);
					} else {
						navigateToDate(view.getCalendar(), true, true);
					}
				}
			});
			picker.show();
		}
	};

	/**
	 * Writes the year and the two-digit month into both headers. Calendar.MONTH counts from 0, so
	 * a MONTH of 2 becomes 3 and is padded to 03. It also sets the today-button visibility and
	 * passes the day on to the group view.
	 */
	public void refreshDate() {
		int year = selectedCalendar.get(Calendar.YEAR);
		int month = selectedCalendar.get(Calendar.MONTH) + 1;

		floatTimeText.setText(year + "."
				+ (month < 10 ? ("0" + month) : month));

		monthTimeText.setText(floatTimeText.getText());
		if (isToday(selectedCalendar)) {
			floatBackTodayView.setVisibility(View.INVISIBLE);
			monthBackTodayView.setVisibility(View.INVISIBLE);
		} else {
			floatBackTodayView.setVisibility(View.VISIBLE);
			monthBackTodayView.setVisibility(View.VISIBLE);
		}
		groupView.setCalendarDate(selectedCalendar);
	}

	private void refreshMonthSelection() {
		monthView.setSelectedDate(selectedCalendar);
	}

	/**
	 * Reuses the current strip page: inside its week only the selection moves; otherwise the page
	 * is reloaded in place with the new week, with no flip.
	 */
	private void refreshListSelection() {
		WeekView weekView = (WeekView) listFlipper.getCurrentView();
		if (weekView.isInCurrentWeek(selectedCalendar)) {
			weekView.setSelected(selectedCalendar);
		} else {
			Calendar weekStart = (Calendar) selectedCalendar.clone();
			while (weekStart.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				weekStart.add(Calendar.DAY_OF_YEAR, -1);
			}
			weekView.setWeek(weekStart, selectedCalendar);
		}
	}

	public void refreshGroupView() {
		groupView.showTime(selectedCalendar);
	}

	/**
	 * Compares year, month and day in the default time zone; hours and minutes are ignored.
	 */
	private boolean isToday(Calendar date) {
		Calendar today = Calendar.getInstance();
		return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& date.get(Calendar.MONTH) == today.get(Calendar.MONTH)
				&& date.get(Calendar.DAY_OF_MONTH) == today
						.get(Calendar.DAY_OF_MONTH);
	}

	// Swallow extra touch points so only single-finger gestures reach the views
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Background scaled to bgLayout's size; recycled and cleared in onDestroy.
	 */
	private Bitmap backgroundBitmap;

	/**
	 * Loads the background asynchronously with ImageLoader. On completion it scales the image to
	 * bgLayout's size, blurs it, hands both bitmaps to bgLayout and cuts the header slices. The
	 * failure and cancel callbacks do nothing, so the previous background stays on screen.
	 */
	private void loadBackground(String url) {

		ImageLoader.getInstance()
				.loadImage(
						url,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(
									String imageUri,
									View view, Bitmap loadedImage) {
								// With no decoded image, the default background drawable is used
								// instead.
								if (loadedImage == null) {
									backgroundBitmap = BitmapUtils.scaleBitmap(
											GroupCalendarViewActivity.this,
											BitmapFactory
											.decodeResource(
													getResources(),
													R.drawable.group_calendar_default_bg),
											bgLayout.getWidth(), bgLayout
													.getHeight(), 0);

								} else {
									backgroundBitmap = BitmapUtils
											.scaleBitmap(GroupCalendarViewActivity.this,
													loadedImage,
													bgLayout.getWidth(),
													bgLayout.getHeight(), 0);
								}

								blurredBitmap = Blur.blurOrOriginal(GroupCalendarViewActivity.this,
										backgroundBitmap);
								bgLayout.setBitmaps(backgroundBitmap,
										blurredBitmap);
								applyBlurBackground(blurredBitmap);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
	}

	/**
	 * Cuts two slices from the blurred bitmap at the on-screen positions of the floating title and
	 * the week strip, so the floating header matches the background behind it. Example: with a bar
	 * of 120, a title of 60 and a strip of 150, the title takes rows 120 to 179 and the strip rows
	 * 180 to 329. Skipped until measureLayout has run.
	 */
	private void applyBlurBackground(Bitmap blurredBitmap) {
		if (floatMonthTitleHeight != 0 && blurredBitmap != null) {

			try {
				Bitmap titleBitmap = Bitmap.createBitmap(blurredBitmap, 0,
						barLayoutHeight, floatMonthTitleWidth,
						floatMonthTitleHeight);
				Canvas canvas = new Canvas(titleBitmap);
				canvas.drawColor(Color.parseColor(""));
				floatMonthTitle.setBackgroundDrawable(new BitmapDrawable(
						getResources(), titleBitmap));

				Bitmap listBitmap = Bitmap
						.createBitmap(blurredBitmap, 0, barLayoutHeight
								+ floatMonthTitleHeight, floatMonthTitleWidth,
								floatListHeight);
				Canvas listCanvas = new Canvas(listBitmap);
				listCanvas.drawColor(Color
						.parseColor(""));
				listFlipper.setBackgroundDrawable(new BitmapDrawable(
						getResources(), listBitmap));

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Moves the month grid to a day. The selected day, headers, strip and list are updated first;
	 * then the grid only moves its selection when the day is in the month it already shows, or
	 * animates forward or back by comparing the day with the grid's current selection.
	 */
	private void navigateToMonth(Calendar day, boolean animate) {
		EventLogger.logEvent(this, 20021, "");
		Calendar currentDate = monthView.getCurrentView().getSelected();

		Log.i(logTag, "month from " + currentDate.getTime().toString() + ""
				+ day.getTime().toString());

		selectedCalendar = (Calendar) day.clone();
		refreshDate();
		refreshListSelection();
		refreshGroupView();

		if (DateUtils.isSameMonth(currentDate, day)) {
			refreshMonthSelection();
		} else if (day.after(currentDate)) {
			monthView.showNextDate(day, animate);
		} else {
			monthView.showPreviousDate(day, animate);
		}
	}

	/**
	 * Moves the week strip to a day. Inside the current week it only moves the selection;
	 * otherwise it loads the target week into the hidden page and flips, sliding in from the right
	 * for later days and from the left for earlier ones. With animation, the list refresh waits
	 * for the flip callback.
	 */
	private void navigateToDate(Calendar day, final boolean updateList,
			boolean animate) {
		EventLogger.logEvent(this, 20021, "");
		WeekView weekView = (WeekView) listFlipper.getCurrentView();
		WeekView nextView = (WeekView) listFlipper.getNextView();
		Calendar currentDate = weekView.getSelectedDate();

		Log.i(logTag, "" + currentDate.getTime().toString() + "" + day.getTime().toString()
				+ " updateList:" + updateList);

		selectedCalendar = (Calendar) day.clone();
		refreshDate();
		refreshMonthSelection();

		if (weekView.isInCurrentWeek(day)) {
			weekView.setSelected(day);
			if (updateList) {
				refreshGroupView();
			}
		} else {
			Calendar weekStart = (Calendar) day.clone();
			while (weekStart.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				weekStart.add(Calendar.DAY_OF_YEAR, -1);
			}
			nextView.setWeek(weekStart, day);

			if (animate) {
				if (day.after(currentDate)) {
					listFlipper.setInAnimation(AnimationDurations.slideInFromRight);
					listFlipper.setOutAnimation(AnimationDurations.slideOutToLeft);
				} else {
					listFlipper.setInAnimation(AnimationDurations.slideInFromLeft);
					listFlipper.setOutAnimation(AnimationDurations.slideOutToRight);
				}

				listFlipper.showNextWithCallback(new AnimatedViewSwitcher.SwitchCallback() {
					@Override
					public void callback() {
						if (updateList)
							refreshGroupView();
					}
				});
			} else {
				listFlipper.showNextInstant();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing() && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * On the first window focus the group view scrolls down by one frame height, the same position
	 * a smooth month tap scrolls to.
	 */
	boolean firstScroll = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstScroll) {
			firstScroll = false;
			groupView.scrollBy(0, groupView.getFrameHeight());
		}
	}

	/**
	 * imagePath is read when the camera request returns; backgroundUrl holds the broadcast
	 * background URL or the cropped file path that UploadBackgroundTask uploads; applyMessage and
	 * joinCode keep what the user typed in the join dialogs.
	 */
	String imagePath, backgroundUrl, applyMessage, joinCode;
	/**
	 * Stays null until a group info load or a join succeeds; every listener that reads it checks
	 * for null first.
	 */
	private GroupDetail groupInfo;

	private void showGroupInfoCard() {
		// Access type 365 gets the welcome dialog in updateGroupUi instead of this card.
		if (groupInfo != null && groupInfo.getAccessType() != 365) {
			GroupDetailTips.show(this, groupDetailView, this, groupInfo);
		}
	}

	/**
	 * Handles the broadcasts registered in onCreate; each branch picks its work by the action
	 * string.
	 */
	class GroupUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.TIME_TICK")
					|| intent.getAction().equals(
							"android.intent.action.TIMEZONE_CHANGED")
					|| intent.getAction().equals("android.intent.action.TIME_SET")
					|| intent.getAction().equals("android.intent.action.DATE_CHANGED")) {
				monthView.invalidateCurrentView();
				((WeekView) listFlipper
						.getCurrentView()).redraw();
				refreshDate();
			} else if (intent.getAction().equals(
					"com.coco.action.group.cal.bg.update")) {
				backgroundUrl = intent.getStringExtra("url");
				loadBackground(backgroundUrl);
			} else if (intent.getAction().equals("com.coco.action.group.schedule.update")) {
				// The reported calendar's cached schedules are dropped and the flag cache cleared
				// in every case, but views reload only when it is this calendar.
				long eventId = intent.getLongExtra("", 0);
				CalendarDataLoader.getInstance().removeGroup(eventId);
				GroupScheduleFlags.getInstance().clearCache();
				if (eventId == calendarId) {
					refreshGroupView();
					((WeekView) listFlipper.getCurrentView()).loadWeekFlags();
					monthView.getCurrentView().loadMonthFlags();
				}
			} else if (intent.getAction().equals(
					"com.coco.action.group.detail.update")) {
				if (intent.hasExtra("name")) {
					String title = intent.getStringExtra("name");
					if (!r.a(title)) {
						// Titles longer than 8 characters keep their first 8 and get an ellipsis;
						// a 10-character title becomes 8 characters plus three dots. updateGroupUi
						// uses a 7-character cut for the same view.
						if (title.length() > 8) {
							((TextView) findViewById(R.id.title_text))
									.setText(title.substring(0, 8) + "...");
						} else {
							((TextView) findViewById(R.id.title_text))
									.setText(title);
						}
					}
				}
				// A permission change means the role may have changed, so the whole group info is
				// loaded again.
				if (intent.hasExtra("permissions")) {
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new LoadGroupInfoTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					} else {
						new LoadGroupInfoTask().execute(new String[0]);
					}
				}
			}
		}
	}

	/**
	 * Offers one checkbox option and acts on OK according to type: 1 after creation and 3 after a
	 * password join subscribe the calendar by id and title, while 2 after an apply request only
	 * adds the id to GroupSyncPrefs. The info card is shown after OK in every case.
	 */
	private void showShareResultDialog(String desc, final int type) {

		CustomListDialog.ListBuilder selectDialog = new CustomListDialog.ListBuilder(
				this).setTitle(desc).setChoiceMode(true);
		final CustomListDialog.ListBuilder finalDialog = selectDialog;
		selectDialog
				.setItems(new String[] { "将此共享日历的日程显示在首页个人日历中" },
				-1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedOption = which;
					}
				}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// selectedOption is an int field that starts at 0 and is not reset between
				// dialogs, so the case 0 branch runs whether or not the single item was tapped.
				switch (selectedOption) {
					case 0:
						if (type == 1) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"640_GroupCalendarViewActivity",
											"显示在个人日历/创建/确定click");
							if (groupInfo != null) {
								SubscribeManager.getInstance()
										.subscribe(
												GroupCalendarViewActivity.this,
												String.valueOf(calendarId),
												groupInfo.getTitle(), null);
							}
						} else if (type == 2) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"640_GroupCalendarViewActivity",
											"显示在个人日历/管理员申请/确定click");
							GroupSyncPrefs.getInstance(
									GroupCalendarViewActivity.this)
									.addCalendarId(String.valueOf(calendarId));
						} else if (type == 3) {
							MobclickAgent
									.onEvent(
											GroupCalendarViewActivity.this,
											"640_GroupCalendarViewActivity",
											"显示在个人日历/密码验证/确定click");
							if (groupInfo != null) {
								SubscribeManager.getInstance()
										.subscribe(
												GroupCalendarViewActivity.this,
												String.valueOf(calendarId),
												groupInfo.getTitle(), null);
							}
						}
						break;
				}
				showGroupInfoCard();
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				// For the back key (key code 4) this returns true, because finalDialog is never
				// null, so back does not close the dialog; other keys pass through.
				return keyCode == 4 && finalDialog != null;
			}
		}).create().show();
	}

	/**
	 * Joins an open calendar. When logged in, it posts the calendar id and, for a matching state,
	 * rebuilds groupInfo from the reply, switches to member views and broadcasts a calendar
	 * update. Without a login it opens LoginPromoteActivity with request code 2, and RESULT_OK
	 * there calls this method again.
	 */
	private void joinPublicGroup() {
		if (AccountHelper.isLoginEnabled(mContext)) {
			try {
				JSONObject j = new JSONObject();
				j.put("desc", "");
				ZhugeSDK.getInstance().track(this, "", j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new ContextAsyncTask<Void, Void, String>(mContext) {
				@Override
				protected String runInBackground(Void... params) {
					List<RequestParam> rawParams = new ArrayList<RequestParam>();
					rawParams.add(new RequestParam("", String.valueOf(calendarId)));
					return NetUtils.post(mContext,
							"https://api.service.example/coco/joinPublicGroupCalendar.do", rawParams);
				}

				@Override
				protected void onResult(String result) {
					super.onResult(result);
					if (r.a(result)) {
						Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
								.show();
					} else {
						try {
							JSONObject json = new JSONObject(result);
							String state = json.getString("state");
							if (state.equals("")) {
								// A fresh GroupDetail replaces the old one, so fields missing from
								// the reply keep GroupDetail's defaults rather than the earlier
								// values.
								groupInfo = new GroupDetail();
								if (json.has("")) {
									groupInfo.setId((long) json
											.getInt(""));
								}
								if (json.has("title")) {
									groupInfo.setTitle(json.getString("title"));
								}
								if (json.has("desc")) {
									groupInfo.setDesc(json.getString("desc"));
								}
								if (json.has("")) {
									groupInfo.setBackground(json.getString(""));
								}
								if (json.has("access_type")) {
									groupInfo.setAccessType(json
											.getInt("access_type"));
								}
								if (json.has("enroll")) {
									groupInfo.setEnroll(json.getString("enroll"));
								}
								if (groupInfo != null) {
									groupDetailView.setVisibility(View.VISIBLE);
									groupMessageRel
											.setVisibility(View.VISIBLE);
									groupJoinText.setVisibility(View.GONE);
									new CustomDialog.Builder(
											mContext)
											.setMessage("已成功加入共享日历！")
											.setMessageColor(
													Color.parseColor(""))
											.setMessageSize(18).setPositiveButton("", null).create().show();
									sendBroadcast(new Intent(
											"coco.action.calendar.update"));
									try {
										JSONObject j = new JSONObject();
										j.put("desc", "加入热门群组成功");
										ZhugeSDK.getInstance().track(
												GroupCalendarViewActivity.this,
												"", j);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							} else {
								Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

			}.setCancelable(true).setDialogTitle(R.string.waiting).setProgressMessage(R.string.operating).start();
		} else {
			try {
				JSONObject j = new JSONObject();
				j.put("desc", "");
				ZhugeSDK.getInstance().track(this, "", j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.putExtra("hint","");
			intent.putExtra("zhuge_desc", "");
			intent.setClass(mContext, LoginPromoteActivity.class);
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Fetches this calendar's info on a background thread while a non-cancelable progress dialog
	 * is shown. For a matching state it fills a new groupInfo, shows the share dialog or the info
	 * card, applies updateGroupUi and returns; the error state shows a deleted-calendar dialog
	 * that closes the screen. Every other result, parse failure included, ends with the default
	 * background load.
	 */
	class LoadGroupInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = "https://api.service.example/coco/groupCalendarInfo.do?cid="
					+ String.valueOf(calendarId);
			return NetUtils.get(GroupCalendarViewActivity.this, url);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(
						GroupCalendarViewActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
			}

			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (r.a(result)) {
				loadBackground("");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String state = jsonObject.getString("state");
					if (state.equals("")) {
						groupInfo = new GroupDetail();
						if (jsonObject.has("title")) {
							groupInfo.setTitle(jsonObject.getString("title"));
						}
						if (jsonObject.has("desc")) {
							groupInfo.setDesc(jsonObject.getString("desc"));
						}
						if (jsonObject.has("background")) {
							groupInfo
									.setBackground(jsonObject.getString("background"));
						}
						if (jsonObject.has("access_type")) {
							groupInfo.setAccessType(jsonObject
									.getInt("access_type"));
						}
						if (jsonObject.has("enroll")) {
							groupInfo.setEnroll(jsonObject.getString("enroll"));
						}
						if (jsonObject.has("isJoined")) {
							groupInfo.setIsJoined(jsonObject
									.getBoolean("isJoined"));
						}
						// The creator sees the type-1 share dialog; anyone else sees the info
						// card.
						if (fromCreate) {
							showShareResultDialog("共享日历创建成功！", 1);
						} else {
							showGroupInfoCard();
						}
						updateGroupUi(groupInfo);
						if (groupInfo != null) {
							if (groupInfo.getAccessType() == 2
									|| groupInfo.getAccessType() == 3) {
								// Only roles 2 and 3 are passed on to the group view, and only as
								// true.
								groupView.setAccessType(true);
							}
						}

						// updateGroupUi has already loaded the group's own background, so this
						// return skips the default background load below.
						return;
					} else if (state.equals("error")) {
						new CustomDialog.Builder(GroupCalendarViewActivity.this.mContext).setTitle("").setMessage("此共享日历已被删除").setPositiveButton("", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										finish();
									}
								}).setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										// The back key (key code 4) also closes the screen;
										// returning false leaves the key to the dialog's normal
										// handling.
										if (keyCode == 4) {
											finish();
										}
										return false;
									}
								}).create().show();
					}
				} catch (Exception e) {
					Log.e("tag", "基本信息解析错误");
					e.printStackTrace();
				}
				loadBackground("");
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Shows the controls for the viewer's role. A visitor (-1) of an open calendar gets the join
	 * text and no add or message buttons; approval and code modes show the floating join area and
	 * hide the detail button; roles 1 to 3 hide the join controls. Type 365 shows the join text
	 * only if not yet joined and then the welcome dialog. Every path ends by loading the
	 * background and setting the title.
	 */
	private void updateGroupUi(GroupDetail groupInfo) {
		if (groupInfo.getAccessType() == -1) {
			if (groupInfo.getEnroll().equals("none")) {
				MobclickAgent.onEvent(this,
						"600_GroupCalendarViewActivity_pulic_PV");
				findViewById(R.id.month_add_schedule).setVisibility(View.GONE);
				findViewById(R.id.float_group_add_schedule).setVisibility(
						View.GONE);
				groupMessageRel.setVisibility(View.GONE);
				groupJoinText.setVisibility(View.VISIBLE);
				groupJoinText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
								"");
						joinPublicGroup();
					}
				});
			} else if (groupInfo.getEnroll().equals("approval")) {
				floatJoinLinear.setVisibility(View.VISIBLE);
				groupDetailView.setVisibility(View.INVISIBLE);
				MobclickAgent.onEvent(this,
						"600_GroupCalendarViewActivity_not_pulic_PV");
			} else if (groupInfo.getEnroll().equals("code")) {
				floatJoinLinear.setVisibility(View.VISIBLE);
				groupDetailView.setVisibility(View.INVISIBLE);
				MobclickAgent.onEvent(this,
						"600_GroupCalendarViewActivity_not_pulic_PV");
			}
		} else if (groupInfo.getAccessType() == 1) {
			floatJoinLinear.setVisibility(View.GONE);
			floatJoinBtn.setVisibility(View.GONE);
			groupDetailView.setVisibility(View.VISIBLE);
		} else if (groupInfo.getAccessType() == 2) {
			floatJoinLinear.setVisibility(View.GONE);
			floatJoinBtn.setVisibility(View.GONE);
			groupDetailView.setVisibility(View.VISIBLE);
		} else if (groupInfo.getAccessType() == 3
				) {
			floatJoinLinear.setVisibility(View.GONE);
			floatJoinBtn.setVisibility(View.GONE);
			groupDetailView.setVisibility(View.VISIBLE);
		} else if (groupInfo.getAccessType() == 365) {
			if (groupInfo.isJoined()) {
				groupJoinText.setVisibility(View.GONE);
			} else {
				groupJoinText.setVisibility(View.VISIBLE);
				groupJoinText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(GroupCalendarViewActivity.this,
								"600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
								"");
						joinPublicGroup();
					}
				});
			}

			showWelcomeDialog();
		}

		loadBackground(groupInfo.getBackground());
		if (!r.a(groupInfo.getTitle())) {
			// Titles longer than 7 characters are cut to 7 plus an ellipsis; a 9-character title
			// shows 7 characters and three dots.
			if (groupInfo.getTitle().length() > 7) {
				((TextView) findViewById(R.id.title_text)).setText(groupInfo
						.getTitle().substring(0, 7) + "...");
			} else {
				((TextView) findViewById(R.id.title_text)).setText(groupInfo
						.getTitle());
			}
		}

		Intent intent = getIntent();
		// When opened with a follower time, the selection jumps to that day unless it is already
		// the selected day, and every view is refreshed for it.
		if (fromFollower) {
			Long followerTime = intent.getLongExtra("followerTime", 0);
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(followerTime);
			if (DateUtils.getDaysBetween(time, selectedCalendar) != 0) {
				selectedCalendar = (Calendar) time.clone();
				refreshDate();
				refreshListSelection();
				refreshMonthSelection();
				refreshGroupView();
			}
		}
	}

	/**
	 * Posts the calendar id and password. A matching state rebuilds groupInfo, drops this
	 * calendar's cached schedules, reloads list and flags, broadcasts an update and shows the
	 * type-3 share dialog. exist_user reloads the info and flags; any other state reopens the
	 * password dialog with a retry title.
	 */
	class JoinByCodeTask extends ContextAsyncTask<Void, Void, String> {
		/**
		 * This field shadows the activity's calendarId; the cache calls in onResult name the outer
		 * one explicitly, and both hold the same id here.
		 */
		long calendarId;
		String joinCodeText;

		public JoinByCodeTask(Context context, long calendarId,
				String joinCodeText) {
			super(context);
			this.calendarId = calendarId;
			this.joinCodeText = joinCodeText;
			setProgressMessage(R.string.searching_calendar_pwd_to_join);
		}

		@Override
		protected String runInBackground(Void... params) {
			String url = "https://api.service.example/coco//joinByCodeV2.do";
			List<RequestParam> rawParams = new ArrayList<RequestParam>();
			rawParams.add(new RequestParam("", String.valueOf(calendarId)));
			rawParams.add(new RequestParam("", joinCodeText));
			return NetUtils.post(mContext, url, rawParams);
		}

		@Override
		protected void onResult(String result) {
			super.onResult(result);
			if (r.a(result)) {
				Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String state = json.getString("state");
					if (state.equals("")) {
						groupInfo = new GroupDetail();
						if (json.has("")) {
							groupInfo.setId((long) json
									.getInt(""));
						}
						if (json.has("title")) {
							groupInfo.setTitle(json.getString("title"));
						}
						if (json.has("desc")) {
							groupInfo.setDesc(json.getString("desc"));
						}
						if (json.has("")) {
							groupInfo.setBackground(json.getString(""));
						}
						if (json.has("logo")) {
							groupInfo.setLogo(json.getString("logo"));
						}
						if (json.has("access_type")) {
							groupInfo.setAccessType(json
									.getInt("access_type"));
						}
						if (json.has("enroll")) {
							groupInfo.setEnroll(json.getString("enroll"));
						}
						// Cached schedules and flags are dropped so the new member sees the
						// calendar's current schedules rather than what was loaded as a visitor.
						CalendarDataLoader.getInstance().removeGroup(GroupCalendarViewActivity.this.calendarId);
						GroupScheduleFlags.getInstance().clearCache();
						refreshGroupView();
						((WeekView) listFlipper
								.getCurrentView()).loadWeekFlags();
						monthView.getCurrentView().loadMonthFlags();
						sendBroadcast(new Intent("coco.action.calendar.update"));

						updateGroupUi(groupInfo);
						showShareResultDialog("您已成功加入共享日历。", 3);
					} else if (json.getString("state").equals("exist_user")) {
						if (android.os.Build.VERSION.SDK_INT >= 11) {
							new LoadGroupInfoTask().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						} else {
							new LoadGroupInfoTask().execute(new String[0]);
						}
						CalendarDataLoader.getInstance().removeGroup(GroupCalendarViewActivity.this.calendarId);
						GroupScheduleFlags.getInstance().clearCache();
						GroupCalendarViewActivity.this.refreshGroupView();
						((WeekView) listFlipper
								.getCurrentView()).loadWeekFlags();
						monthView.getCurrentView().loadMonthFlags();
					} else {
						showPasswordDialog("你输入的密码不正确，请重新输入");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends an apply-to-join request with the optional message. On success it shows the type-2
	 * share dialog and disables the join button, so the same request cannot be sent twice from
	 * this screen; on failure it only shows a toast.
	 */
	class ApplyToJoinTask extends ContextAsyncTask<Void, Void, Boolean> {
		long calendarId;
		String applyText;

		public ApplyToJoinTask(Context context, long calendarId,
				String applyText) {
			super(context);
			this.calendarId = calendarId;
			this.applyText = applyText;
			setProgressMessage(R.string.searching_calendar_apply_to_join);
		}

		@Override
		protected void onResult(Boolean result) {
			super.onResult(result);
			if (result) {
				showShareResultDialog("你的申请已经发送给管理员，请耐心等待。", 2);
				floatJoinBtn.setText("");
				floatJoinBtn.setEnabled(false);
				Toast.makeText(
						GroupCalendarViewActivity.this,
						getString(R.string.searching_calendar_apply_successfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(GroupCalendarViewActivity.this,
						getString(R.string.searching_calendar_apply_failed),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Boolean runInBackground(Void... params) {
			return joinApply();
		}

		/**
		 * Returns true only when the reply parses and its state field passes the comparison; a
		 * null or empty reply, a missing state or a parse error all give false.
		 */
		private boolean joinApply() {
			boolean result = false;
			List<RequestParam> rawParams = new ArrayList<RequestParam>();
			rawParams.add(new RequestParam("", String.valueOf(calendarId)));
			rawParams.add(new RequestParam("", applyText));
			String paramsResult = NetUtils
					.post(GroupCalendarViewActivity.this,
							"https://api.service.example/coco/applyPermission.do", rawParams);
			if (paramsResult == null || paramsResult.equals("")) {
			} else {
				try {
					JSONObject json = new JSONObject(paramsResult);
					if (json.has("state")) {
						String state = json.getString("state");
						if (state.equalsIgnoreCase("")) {
							result = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return result;
		}
	}

	/**
	 * Uploads the cropped background. It first fetches upload parameters from the server, then
	 * posts the calendar id, the filename from those parameters and the CocoApp height and width
	 * values, and returns the image URL from the reply, or null on any failed step. onResult then
	 * either loads that URL as the background or shows a toast.
	 */
	class UploadBackgroundTask extends ContextAsyncTask<Void, Void, String> {
		String uploadFileName;

		public UploadBackgroundTask(Context context) {
			super(context);
			setProgressMessage(R.string.uploading_pictures);
		}

		@Override
		protected void onResult(String result) {

			super.onResult(result);

			if (!r.a(result)) {
				loadBackground(result);
			} else {
				Toast.makeText(GroupCalendarViewActivity.this, "",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected String runInBackground(Void... params) {

			Map<String, String> map = getSignature();
			if (map == null) {
				return null;
			}

			String signature = com.upyun.a.a.a(map.get("policy"),
					map.get("signature"), map.get("bucket"), backgroundUrl);
			if (!r.a(signature)) {
				uploadFileName = map.get("filename");
			}
			// With no filename from the signature reply the upload step is skipped and the task
			// returns null.
			if (uploadFileName == null || uploadFileName.equals("")) {
				return null;
			} else {
				String url = "https://api.service.example/group/setCalendarBackground.do";
				List<RequestParam> rawParams = new ArrayList<RequestParam>();
				rawParams.add(new RequestParam("", calendarId + ""));
				rawParams.add(new RequestParam("", uploadFileName));
				rawParams.add(new RequestParam("",
						CocoApp.height + ""));
				rawParams
						.add(new RequestParam("", CocoApp.width + ""));
				String result = NetUtils.post(GroupCalendarViewActivity.this,
						url, rawParams);
				if (result != null && !result.equals("")) {
					try {
						JSONObject json = new JSONObject(result);
						if (json.has("state")) {
							String state = json.getString("state");
							if (state.equals("")) {
								if (json.has("")) {
									String imageUrl = json
											.getString("");
									return imageUrl;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		/**
		 * Returns null for a null or empty reply; otherwise a map holding whichever of the four
		 * keys the reply has. The map is created before parsing, so a parse error still returns a
		 * map that may be partly filled or empty.
		 */
		private Map<String, String> getSignature() {
			String signString = NetUtils.post(GroupCalendarViewActivity.this,
					"https://api.service.example/coco/signature.do", null);
			Map<String, String> map = null;

			if (signString == null || signString.equals("")) {
				map = null;
			} else {
				try {
					map = new HashMap<String, String>();
					JSONObject json = new JSONObject(signString);
					if (json.has("policy")) {
						map.put("policy", json.getString("policy"));
					}

					if (json.has("bucket")) {
						map.put("bucket", json.getString("bucket"));
					}

					if (json.has("signature")) {
						map.put("signature", json.getString("signature"));
					}

					if (json.has("filename")) {
						map.put("filename", json.getString("filename"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return map;
		}
	}

	/**
	 * Written by the share dialog's item listener and read by its OK button.
	 */
	int selectedOption;

	/**
	 * Shows the welcome dialog only while the GroupClickPrefs flag for this key is enabled. The
	 * flag is cleared right after showing, so it appears once even if the user never taps the
	 * button. The button closes the dialog and, with a network, opens the schedule preview for a
	 * fixed calendar id.
	 */
	private void showWelcomeDialog() {
		final GroupClickPrefs pref = new GroupClickPrefs(
				this.mContext);
		if (pref.isGroupEnabled("first_click_welcome_dialog_365")) {
			LayoutInflater mInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mView = mInflater.inflate(R.layout.group_welcome_to365, null);

			LinearLayout welcomeBtn = (LinearLayout) mView
					.findViewById(R.id.group_welcome_btn);

			final Dialog mDialog = new Dialog(mContext,
					R.style.citys_Dialog);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setContentView(mView);
			mDialog.show();
			welcomeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mDialog.cancel();
					pref
							.setGroupEnabled("first_click_welcome_dialog_365",
									false);
					if (NetworkStateChecker.isAvailable(GroupCalendarViewActivity.this)) {
						Intent intent = new Intent(
								GroupCalendarViewActivity.this,
								GroupSchedulePreviewActivity.class);
						intent.putExtra("", 301798999L);
						intent.putExtra("uuid", "");
						startActivity(intent);
					} else {
						Toast.makeText(GroupCalendarViewActivity.this,
								R.string.no_network, Toast.LENGTH_SHORT).show();
					}
				}
			});

			pref.setGroupEnabled(
					"first_click_welcome_dialog_365",
					false);
		}
	}

	/**
	 * Routes results by request code: 1 is the detail screen, 2, 4 and 5 are login prompts for
	 * public join, apply and password join, 3 and 6 are schedule editors, 100 and 101 are camera
	 * and gallery picks, and 103 is the crop screen. Unknown codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					Intent intent = new Intent();
					this.setResult(RESULT_OK, intent);
					finish();
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					joinPublicGroup();
				}
				break;
			case 3:
				if (resultCode == RESULT_OK) {
					handleScheduleResult(data);
				}
				// An editor result code of 10 reloads the group info instead of jumping to a day.
				if (resultCode == 10) {
					if (Build.VERSION.SDK_INT >= 11) {
						new LoadGroupInfoTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					} else {
						new LoadGroupInfoTask().execute(new String[0]);
					}
				}
				break;
			case 4:
				if (resultCode == RESULT_OK) {
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new LoadGroupInfoTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					} else {
						new LoadGroupInfoTask().execute(new String[0]);
					}
					CalendarDataLoader.getInstance().removeGroup(calendarId);
					GroupScheduleFlags.getInstance().clearCache();
					refreshGroupView();
					((WeekView) listFlipper
							.getCurrentView()).loadWeekFlags();
					monthView.getCurrentView().loadMonthFlags();
				}
				break;
			case 5:
				if (resultCode == RESULT_OK) {
					new JoinByCodeTask(GroupCalendarViewActivity.this,
							calendarId, joinCode).start();
				}
				break;
			case 100:
				if (resultCode == RESULT_OK) {
					// Uses the imagePath field as the camera file path and passes it on to
					// cropping.
					startCropActivity("file://" + imagePath);
				}
				break;
			case 101:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String imagePath = UriPathUtils
							.getPath(GroupCalendarViewActivity.this, uri);
					startCropActivity("file://" + imagePath);
				}
				break;
			case 103:
				if (resultCode == RESULT_OK) {
					// The cropped file path is kept in backgroundUrl, which UploadBackgroundTask
					// reads when it runs.
					backgroundUrl = data.getStringExtra("path");
					new UploadBackgroundTask(mContext).start();
				}
				break;
			case 6:
				if (resultCode == RESULT_OK) {
					handleScheduleResult(data);
				}
				if (resultCode == 10) {
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new LoadGroupInfoTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					} else {
						new LoadGroupInfoTask().execute(new String[0]);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the schedule start time from a result or launch intent; 0, or no extra, means no jump.
	 * At the top it moves the month grid without animation and refreshes it from the server;
	 * otherwise it moves the week strip with a list refresh and redraws the current page.
	 */
	private void handleScheduleResult(Intent data) {
		if (data != null) {
			long startTime = data.getLongExtra("RESULT_DATA_STARTTIME", 0);
			if (startTime != 0) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(startTime);
				if (groupView.isAtTop()) {
					navigateToMonth(c, false);
					monthView.getCurrentView().refreshFromServer();
				} else {
					navigateToDate(c, true, false);
					((WeekView) listFlipper.getCurrentView()).redraw();
				}
			}
		}
	}

	/**
	 * The crop screen's result comes back with request code 103 and starts the upload.
	 */
	private void startCropActivity(String filePath) {
		Intent intent = new Intent(this, GroupBgCrop.class);
		intent.putExtra("path", filePath);
		startActivityForResult(intent, 103);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not key repeats, closes the screen; creation mode reports
		// RESULT_OK to the caller as the back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (fromCreate) {
				setResult(RESULT_OK, new Intent());
				finish();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
