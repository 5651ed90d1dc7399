/*
 * Shows a read-only detail screen for one public calendar event. onCreate gets the Schedule either
 * from the local database by id or as an object in the intent extras. It then sets up the header,
 * hides the image pager, and stacks tagged rows into contentLayout: time, alarms, location,
 * description, detail and comments. Each row builder first removes any view already carrying its
 * tag and then re-adds one, so the builders can run again without duplicating rows. Alarm display
 * goes through setAlarmFlags, which fills alarmSelected for getAlarmMinutes and getAlarmText.
 * Images are fetched through refreshImages, and sharing passes either the first image or a
 * generated bitmap to startShare, which launches ShareActivity.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.adapter.CommentAdapter;
import com.sollerix.coco.entities.Comment;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.nd.CirclePageIndicator;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.CommentPermission;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.TextFormatUtils;
import com.sollerix.coco.view.ListViewForScrollView;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicScheduleActivity extends BaseActivity {
	/**
	 * Set in initViews and used by every row builder, so initViews must run before addDetailViews
	 * or refreshTimeAndAlarm.
	 */
	LayoutInflater inflater;

	/**
	 * *****************************************
	 * 
	 * 页面组件
	 * 
	 * ******************************************
	 */
	// 头部
	TextView titleView;
	ImageView editButton;
	LinearLayout contentLayout;
	DateTimePicker startPicker;
	DateTimePicker endPicker;
	ImageView menuButton;

	// 上部图片的
	protected ViewPager imagePager;
	protected CirclePageIndicator pageIndicator;

	// 评论相关的
	protected CommentAdapter commentAdapter;

	/**
	 * The event being shown; every row builder dereferences it, so onCreate must have set it
	 * before initViews runs.
	 */
	Schedule schedule;
	ScheduleDao scheduleDao;
	/**
	 * Used here only for getAlarms in addAlarmView, keyed by the schedule id.
	 */
	ScheduleUtils reminderManager;
	/**
	 * Taken from the intent; when null, the calendar name text keeps whatever the layout gives it.
	 */
	String calendarName;

	/**
	 * Read by addCommentSection for the count and empty state; parseComments only appends to it
	 * and never clears it.
	 */
	protected ArrayList<Comment> comments;

	/**
	 * Cleared by refreshImages before a reload; shareSchedule uses its first entry when it is
	 * non-empty.
	 */
	protected ArrayList<ScheduleImage> scheduleImages;

	protected ArrayList<ScheduleImage> imageList;
	/**
	 * Set in onCreate to half the screen width, e.g. 1080 px wide gives 540; pagerHeightCopy keeps
	 * that first value.
	 */
	protected int pagerHeight;
	protected int pagerHeightCopy;

	// 日期
	SimpleDateFormat timeFormat = new SimpleDateFormat("M月d日 HH:mm");

	// 提醒选择
	boolean[] alarmSelected = new boolean[7];

	// 允许评论
	boolean canComment = false;

	int count;
	int lastValue;

	View.OnClickListener viewClickListener = new ViewClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, since nothing here takes text
		// input.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.schedule);

		pagerHeight = ScreenUtils.getWidth(this) / 2;
		pagerHeightCopy = pagerHeight;

		scheduleDao = new ScheduleDao(this);
		reminderManager = new ScheduleUtils();
		// Two ways in: an "id" extra is looked up through ScheduleDao, or a "schedule" extra
		// carries the Schedule object itself.
		if (getIntent() != null) {
			if (getIntent().hasExtra("id")) {
				long id = getIntent().getLongExtra("id", -1);
				// -1 is the default when the extra has no usable value; onCreate then stops before
				// any view is built.
				if (id == -1)
					return;
				loadSchedule(id);
				if (schedule == null)
					return;
				// The stats event is tagged with the calendar id, so it relies on loadSchedule
				// having produced a schedule.
				EventLogger.logEvent(this, 20002,
						String.valueOf(schedule.getCalendarId()));
			} else if (getIntent().hasExtra("schedule")) {
				schedule = (Schedule) getIntent().getExtras().get("schedule");
				if (schedule == null)
					return;
			}
			// Read on both paths, after the schedule is set.
			calendarName = getIntent().getStringExtra("calendarName");
		}
		// Order matters: initViews finds the pager and content views that setupPager and
		// addDetailViews then use.
		initViews();

		setupPager();

		addDetailViews();
		// A schedule id of 0 skips the image fetch; refreshImages repeats the same check itself.
		if (schedule.getId() != 0) {
			refreshImages();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Makes the pager visible, attaches a fresh ImagePagerAdapter and points the indicator at page
	 * 0.
	 */
	protected void showImages(Bitmap bitmap) {
		imagePager.setVisibility(View.VISIBLE);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(
				PublicScheduleActivity.this);
		imagePager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(imagePager, 0);
	}

	/**
	 * 刷新图片列表
	 */
	protected void refreshImages() {
		// Returns early if called before initViews has found the pager.
		if (imagePager == null)
			return;
		if (schedule.getId() == 0)
			return;
		ScheduleDao dao = new ScheduleDao(this);
		Schedule localSchedule = dao.getSchedule(schedule.getId());
		// When the user is not logged in and the stored schedule belongs to the calendar returned
		// by dao.getCalendar(), no image reload is started.
		if (!Account.hasUserId(PublicScheduleActivity.this)) {
			Calendar365 localCalendar = dao.getCalendar();
			if ((localSchedule != null && localCalendar != null)
					&& (localSchedule.getCalendarId() == localCalendar.getId())) {
				return;
			}
		}
		// Empties the image list and tells the adapter, so the pager shows nothing stale before
		// ShareInfoLoader refills it.
		ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) imagePager
				.getAdapter();
		if (scheduleImages != null)
			scheduleImages.clear();
		if (imagePagerAdapter != null) {
			imagePagerAdapter.notifyDataSetChanged();
		}
		new ShareInfoLoader(this).execute();
	}

	// 加载评论
	protected void parseComments(JSONArray jsonArray) throws JSONException {
		// Each array element becomes a Comment; a missing key leaves that field at its default. A
		// value of the wrong type makes the getter throw JSONException, and comments added before
		// it stay in the list.
		int count = jsonArray.length();
		JSONObject jsonObject;
		for (int i = 0; i < count; i++) {
			Comment comment = new Comment();
			// The cast assumes every element is a JSON object.
			jsonObject = (JSONObject) jsonArray.get(i);
			if (jsonObject.has("content"))
				comment.content = jsonObject.getString("content");
			if (jsonObject.has("id"))
				comment.id = jsonObject.getInt("id");
			if (jsonObject.has("userID"))
				comment.userId = jsonObject.getInt("userID");
			if (jsonObject.has("username"))
				comment.userName = jsonObject.getString("username");
			if (jsonObject.has("created"))
				comment.created = jsonObject.getLong("created");
			if (jsonObject.has("replyUsername"))
				comment.replyUserName = jsonObject.getString("replyUsername");
			if (jsonObject.has("reply_user_id"))
				comment.replyUserId = jsonObject.getInt("reply_user_id");
			if (jsonObject.has("topicID"))
				comment.topicId = jsonObject.getInt("topicID");
			comments.add(comment);
		}
	}

	private void loadSchedule(long id) {
		// Replaces the current schedule with the one stored under this id.
		schedule = scheduleDao.getSchedule(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 6 reloads the images whatever the result code; every other code only
		// reaches the superclass.
		case 6:
			refreshImages();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void initViews() {
		Calendar start = Calendar.getInstance();
		start.setTime(schedule.getStartTime());

		// A calendar type of "S" is passed as the picker's first flag, together with the all-day
		// flag and the start time.
		startPicker = new DateTimePicker(this, schedule.getCalendarType().equals(
				"S"), schedule.isAllDayEvent(),
				start, true);
		endPicker = new DateTimePicker(this, schedule.getCalendarType().equals(
				"S"), schedule.isAllDayEvent(),
				start, false);
		inflater = LayoutInflater.from(this);

		contentLayout = (LinearLayout) findViewById(R.id.layout_content);

		// 头部
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText(schedule.getTitle());
		editButton = (ImageView) findViewById(R.id.button_edit);
		editButton.setOnClickListener(new ShareClickListener(this));

		ViewGroup mainLayout = (ViewGroup) findViewById(R.id.layout_main);
		// LayoutChangeListener is told about every layout pass of the main layout, not just the
		// first.
		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutChangeListener(this, mainLayout));

		menuButton = (ImageView) findViewById(R.id.button_menu);
		menuButton.setOnClickListener(new BackClickListener(this));

		TextView calendarNameText = (TextView) findViewById(R.id.text_calendar_name);
		if (calendarName != null) {
			calendarNameText.setText(calendarName);
		}
		// The calendar name text gets its click handler even when no name was passed in.
		calendarNameText.setOnClickListener(new TitleClickListener(this));

		imagePager = (ViewPager) findViewById(R.id.pager_image);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	}

	/**
	 * The pager height is fixed at half the screen width; both the pager and its indicator stay
	 * hidden until showImages.
	 */
	protected void setupPager() {
		// 图片的初始大小是宽度的一半
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
						.getWidth(PublicScheduleActivity.this) / 2);
		imagePager.setLayoutParams(layoutParams);
		imagePager.setVisibility(View.GONE);
		pageIndicator.setVisibility(View.GONE);
	}

	/**
	 * Each builder appends to the end of contentLayout, so this call order is the on-screen order.
	 * addEmptySection is empty in this class, but as a protected method it can be overridden.
	 */
	protected void addDetailViews() {
		addPublicRow();
		addTimeView();
		addAlarmView();
		removeRepeatView();
		addLocationView();
		addDescriptionView();
		addEmptySection();
		addDetailView();
		addCommentSection();
	}

	/**
	 * removeView followed by addView puts the rebuilt time and alarm rows at the bottom of
	 * contentLayout, below any rows added earlier.
	 */
	protected void refreshTimeAndAlarm() {
		addTimeView();
		addAlarmView();
		removeRepeatView();
	}

	/**
	 * 这里区分一下当前是否能评论
	 */
	protected boolean canShowComments() {
		// Comments show when CommentPermission allows them for this calendar or when canComment
		// has been set true.
		return CommentPermission.canComment(this, schedule.getCalendarId())
				|| canComment;
	}

	protected void addCommentSection() {
		if (!canShowComments())
			return;
		// The first call inflates and fills the section. Later calls only detach the existing view
		// and append it again, which moves it to the bottom without updating its count or list.
		View commentView = contentLayout.findViewWithTag("tag_comment");
		if (commentView == null) {
			commentView = inflater.inflate(R.layout.schedule_comment, null);
			commentView.setTag("tag_comment");
			TextView commentCount = (TextView) commentView
					.findViewById(R.id.text_comment_count);
			LinearLayout commentListContainer = (LinearLayout) commentView
					.findViewById(R.id.layout_comment_list);
			RelativeLayout commentEmpty = (RelativeLayout) commentView
					.findViewById(R.id.layout_empty);
			// The empty state is used when there are no comments or no adapter, and the count then
			// reads 0.
			if (comments == null || comments.size() <= 0
					|| commentAdapter == null) {
				commentListContainer.setVisibility(View.GONE);
				commentEmpty.setVisibility(View.VISIBLE);
				commentCount.setText("用户评论(" + "0" + ")");
				TextView commentEmptyTextView = (TextView) commentView
						.findViewById(R.id.text_empty);
				commentEmptyTextView.setBackgroundResource(R.drawable.bg_btn_comment_empty);
				commentEmptyTextView.setText(R.string.comment_empty);
				commentEmptyTextView.setGravity(Gravity.CENTER);
				commentEmptyTextView.setTextColor(Color.parseColor("#565C60"));
			} else {
				// The count reflects the list size, e.g. three comments give "用户评论(3)".
				commentCount.setText("用户评论(" + comments.size() + ")");
				commentListContainer.setVisibility(View.VISIBLE);
				commentEmpty.setVisibility(View.GONE);
				ListViewForScrollView commentListView = (ListViewForScrollView) commentView
						.findViewById(R.id.list_comment);
				// 去掉分割线
				commentListView.setDivider(null);
				commentListView.setDividerHeight(0);
				commentListView.setAdapter(commentAdapter);
				commentAdapter.notifyDataSetChanged();
			}
			contentLayout.addView(commentView);
			bindCommentClick(commentView);
		} else {
			contentLayout.removeView(commentView);
			contentLayout.addView(commentView);
		}
	}

	protected void addEmptySection() {
	}

	private void bindCommentClick(View commentView) {
		commentView.setOnClickListener(new PublicScheduleCommentClickListener(this));

	}

	protected void addDescriptionView() {
		View descriptionView = contentLayout
				.findViewWithTag("tag_description");
		contentLayout.removeView(descriptionView);
		// A description that is null or only whitespace leaves no description row, after the old
		// row has been removed.
		if (schedule.getDescription() == null
				|| schedule.getDescription().trim().equals("")) {
			return;
		}
		descriptionView = inflater.inflate(R.layout.description_text_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 20 dp is converted with the display density, e.g. density 3 gives a 60 px top margin.
		layoutParams.topMargin = (int) (20 * this.getResources()
				.getDisplayMetrics().density);
		descriptionView.setLayoutParams(layoutParams);
		descriptionView
				.setMinimumHeight((int) (40 * this.getResources()
						.getDisplayMetrics().density));
		descriptionView.setTag("tag_description");
		ImageView descriptionImage = (ImageView) descriptionView
				.findViewById(R.id.image_icon);
		descriptionImage.setVisibility(View.GONE);
		TextView descriptionText = (TextView) descriptionView
				.findViewById(R.id.textView);
		// The description is passed through com.funambol.util.v.b before it is displayed.
		descriptionText.setText(com.funambol.util.v.b(schedule.getDescription()));
		descriptionText.setTextColor(Color.parseColor("#686f75"));
		descriptionText.setTextSize(14);
		contentLayout.addView(descriptionView);
	}

	protected void addPublicRow() {
		// The public row comes from the activity layout and is always made visible. Its icon and
		// click handler depend on whether AlarmStore marks this sid as a favorite.
		LinearLayout publicRowView = (LinearLayout) findViewById(R.id.public_layout);
		publicRowView.setVisibility(View.VISIBLE);
		ImageView statusIcon = (ImageView) publicRowView
				.findViewById(R.id.public_image);
		LinkPrefs alarmStore = new LinkPrefs(this);
		if (alarmStore.hasActiveSchedule(PublicScheduleActivity.this,
				schedule.getUuid())) {
			statusIcon.setImageResource(R.drawable.schedule_public_favorite);
			publicRowView
					.setOnClickListener(new UnfollowClickListener(this));
		} else {
			statusIcon
					.setImageResource(R.drawable.schedule_public_unfavorite);
			publicRowView.setOnClickListener(new FollowClickListener(this));
		}
	}

	/**
	 * Unlike the other rows, the time row is always rebuilt and never skipped.
	 */
	protected void addTimeView() {
		View timeView = contentLayout.findViewWithTag("tag_time");
		contentLayout.removeView(timeView);

		timeView = inflater.inflate(R.layout.text_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		timeView.setLayoutParams(layoutParams);
		timeView.setMinimumHeight((int) (60 * this.getResources()
				.getDisplayMetrics().density));
		timeView.setTag("tag_time");
		ImageView timeImage = (ImageView) timeView.findViewById(R.id.image_icon);
		timeImage.setImageResource(R.drawable.schedule_icon_time);
		TextView timeText = (TextView) timeView.findViewById(R.id.textView);
		// ScheduleUtils builds the text; the all-day flag picks its compact form.
		timeText.setText(ScheduleUtils.getTimeDescription(schedule.isAllDayEvent(),
				schedule));
		timeText.setTextColor(Color.parseColor("#686f75"));
		timeText.setTextSize(14);
		contentLayout.addView(timeView);
	}

	private void addAlarmView() {
		View alarmView = contentLayout.findViewWithTag("tag_alarm");
		contentLayout.removeView(alarmView);
		// Stored alarms are fetched by schedule id and turned into flags before the visibility
		// check, so getAlarmText sees current flags.
		List<ScheduleAlarm> alarmInfos = reminderManager.getAlarmsForSchedule(this,
				schedule.getId());
		setAlarmFlags(alarmInfos);
		// The row appears whenever at least one alarm is stored. An alarm whose minutes match none
		// of the seven presets still shows the row, but with empty text.
		if (alarmInfos.size() != 0 || getAlarmMinutes().size() != 0) {
			alarmView = inflater.inflate(R.layout.text_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A negative 5 dp margin pulls this row up against the previous one.
			layoutParams.topMargin = (int) (-5 * this.getResources()
					.getDisplayMetrics().density);
			alarmView.setLayoutParams(layoutParams);
			alarmView.setMinimumHeight((int) (60 * this.getResources()
					.getDisplayMetrics().density));
			alarmView.setTag("tag_alarm");
			ImageView timeImage = (ImageView) alarmView
					.findViewById(R.id.image_icon);
			timeImage.setImageResource(R.drawable.schedule_icon_alarm);
			TextView timeText = (TextView) alarmView.findViewById(R.id.textView);
			timeText.setText(getAlarmText());
			timeText.setTextColor(Color.parseColor("#686f75"));
			timeText.setTextSize(14);
			View divider = new View(this);

			// A 1 dp divider is pinned to the top of the row; the cast relies on the text_view
			// layout having a RelativeLayout root.
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (1 * this
							.getResources().getDisplayMetrics().density));
			lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			divider.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.schedule_divider));
			divider.setLayoutParams(lineParams);
			((RelativeLayout) alarmView).addView(divider);
			contentLayout.addView(alarmView);
		}
	}

	/**
	 * Only removes a repeat row; this class never adds one.
	 */
	private void removeRepeatView() {
		View repeatView = contentLayout.findViewWithTag("tag_repeat");
		contentLayout.removeView(repeatView);
	}

	protected void addLocationView() {
		View locationView = contentLayout.findViewWithTag("tag_location");
		contentLayout.removeView(locationView);
		// Null or empty location gives no row.
		if (schedule.getLocation() == null || schedule.getLocation().equals("")) {
			return;
		}
		locationView = inflater.inflate(R.layout.text_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) (-5 * this.getResources()
				.getDisplayMetrics().density);
		locationView.setLayoutParams(layoutParams);
		locationView
				.setMinimumHeight((int) (60 * this.getResources()
						.getDisplayMetrics().density));
		locationView.setTag("tag_location");
		ImageView locationImage = (ImageView) locationView
				.findViewById(R.id.image_icon);
		locationImage.setImageResource(R.drawable.schedule_icon_location);
		TextView locationText = (TextView) locationView
				.findViewById(R.id.textView);
		locationText.setTextColor(Color.parseColor("#686f75"));
		locationText.setTextSize(14);
		locationText.setSingleLine(true);
		locationText.setEllipsize(TextUtils.TruncateAt.END);
		// Only the text before the first "@" is shown, e.g. "Main St@Cafe" shows "Main St".
		if (schedule.getLocation().contains("@")) {
			locationText.setText(schedule.getLocation().substring(0,
					schedule.getLocation().indexOf("@")));
		} else {
			locationText.setText(schedule.getLocation());
		}
		ImageView mapImage = (ImageView) locationView
				.findViewById(R.id.imageView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapImage
				.getLayoutParams();
		// The map icon width is (screen width − 60 dp) / 5 − 5 dp. For example, 1080 px at density
		// 3 gives (1080 − 180) / 5 − 15 = 165 px.
		lp.width = (int) ((ScreenUtils.getWidth(this) - 60 * this
				.getResources().getDisplayMetrics().density)
				/ 5 - 5 * this.getResources().getDisplayMetrics().density);
		mapImage.setLayoutParams(lp);
		mapImage.setImageResource(R.drawable.schedule_icon_location_map);
		mapImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mapImage.setOnClickListener(new PublicLocationClickListener(this));
		View divider = new View(this);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (1 * this
						.getResources().getDisplayMetrics().density));
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		divider.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.schedule_divider));
		divider.setLayoutParams(lineParams);
		((RelativeLayout) locationView).addView(divider);
		contentLayout.addView(locationView);
	}

	protected void addDetailView() {
		View detailView = contentLayout.findViewWithTag("tag_detail");
		View dividerView = contentLayout.findViewWithTag("tag_detail_divider");
		contentLayout.removeView(detailView);
		contentLayout.removeView(dividerView);
		// A blank detail removes both the detail row and its divider and adds nothing back.
		if (schedule.getUrl() == null || schedule.getUrl().trim().equals("")) {
			return;
		}
		detailView = inflater.inflate(R.layout.text_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// A divider is built only when a description or image row is present.
		if (contentLayout.findViewWithTag("tag_description") != null
				|| contentLayout.findViewWithTag("tag_image") != null) {
			FrameLayout dividerLayout = new FrameLayout(this);
			dividerLayout.setTag("tag_detail_divider");
			dividerLayout.setBackgroundColor(Color.parseColor("#dcdddd"));
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			dividerLayout.setLayoutParams(dividerParams);
		}

		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		detailView.setLayoutParams(layoutParams);
		detailView.setMinimumHeight((int) (60 * this.getResources()
				.getDisplayMetrics().density));
		detailView.setTag("tag_detail");
		detailView.setOnClickListener(new DetailClickListener(this));

		// Density is cut to an int here, so at 1.5 the 5 dp margin becomes 5 px and the divider 1
		// px.
		int density = (int) this.getResources().getDisplayMetrics().density;
		ImageView detailImage = (ImageView) detailView
				.findViewById(R.id.image_icon);
		detailImage.setImageResource(R.drawable.schedule_icon_detail);
		RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) detailImage
				.getLayoutParams();
		iconParams.topMargin = 5 * density;
		detailImage.setLayoutParams(iconParams);
		TextView detailText = (TextView) detailView.findViewById(R.id.textView);
		detailText.setSingleLine(true);
		detailText.setEllipsize(TextUtils.TruncateAt.END);
		// The detail is prefixed by the schedule_description string and a space, then kept to one
		// line and ellipsized at the end.
		detailText.setText(getString(R.string.schedule_description) + " "
				+ schedule.getUrl());
		detailText.setTextColor(Color.parseColor("#686f75"));
		detailText.setTextSize(14);
		ImageView goImage = (ImageView) detailView.findViewById(R.id.imageView);
		goImage.setImageResource(R.drawable.icon_go);

		View divider = new View(this);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1 * density);
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		divider.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.schedule_divider));
		divider.setLayoutParams(lineParams);
		((RelativeLayout) detailView).addView(divider);
		contentLayout.addView(detailView);
	}

	/**
	 * Maps each set flag index to minutes before the event: 0, 5, 10, 30, 60, 1440 and 4320. For
	 * example, flags 1 and 5 give [5, 1440]. This is the inverse of setAlarmFlags.
	 */
	public List<Integer> getAlarmMinutes() {
		List<Integer> alarmMinutes = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++) {
			if (alarmSelected[i]) {
				switch (i) {
				case 0:
					alarmMinutes.add(0);
					break;
				case 1:
					alarmMinutes.add(5);
					break;
				case 2:
					alarmMinutes.add(10);
					break;
				case 3:
					alarmMinutes.add(30);
					break;
				case 4:
					alarmMinutes.add(60);
					break;
				case 5:
					alarmMinutes.add(24 * 60);
					break;
				case 6:
					alarmMinutes.add(24 * 60 * 3);
					break;
				}
			}
		}
		return alarmMinutes;
	}

	public void setAlarmFlags(List<ScheduleAlarm> alarmInfos) {
		// A new array is made so that old flags never survive. Duplicate minute values set the
		// same flag once, and minutes outside the seven presets are ignored.
		alarmSelected = new boolean[7];
		for (ScheduleAlarm alarmInfo : alarmInfos) {
			switch (alarmInfo.getBeforeMinutes()) {
			case 0:
				alarmSelected[0] = true;
				break;
			case 5:
				alarmSelected[1] = true;
				break;
			case 10:
				alarmSelected[2] = true;
				break;
			case 30:
				alarmSelected[3] = true;
				break;
			case 60:
				alarmSelected[4] = true;
				break;
			case 24 * 60:
				alarmSelected[5] = true;
				break;
			case 24 * 60 * 3:
				alarmSelected[6] = true;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The label array depends on whether the event is all-day; the labels for set flags are joined
	 * in index order with "， ".
	 */
	private String getAlarmText() {
		String[] alarmArray;
		if (schedule.isAllDayEvent()) {
			alarmArray = getResources().getStringArray(R.array.alarm_item_2);
		} else {
			alarmArray = getResources().getStringArray(R.array.alarm_item);
		}
		String result = "";
		for (int i = 0; i < alarmSelected.length; i++) {
			if (alarmSelected[i]) {
				// The separator goes before each later label, once the text built so far is longer
				// than one character.
				if (result.length() > 1) {
					result += "， ";
				}
				// For an all-day event, index 5 takes label 1 of the all-day array. Any other
				// index takes its own label only if the array is long enough.
				if (i == 5 && schedule.isAllDayEvent())
					result += alarmArray[1];
				else if (i == 5 && schedule.isAllDayEvent())
					result += alarmArray[2];
				else if (i < alarmArray.length)
					result += alarmArray[i];
			}
		}
		return result;
	}

	/**
	 * 下面是分享相关的逻辑，调取分享中心分享
	 */

	/**
	 * 分享日程
	 * 
	 * @param channel
	 */
	public void shareSchedule(final int channel) {
		// With images, the first one is loaded and ImageCallback continues with the channel.
		// Without images, a bitmap is built from the calendar name and shared straight away.
		if (scheduleImages != null && scheduleImages.size() > 0) {
			new ImageCallback(this, channel).load(scheduleImages.get(0));
		} else {
			Bitmap bitmap = null;
			ScheduleDao scheduleDao = new ScheduleDao(this);
			Calendar365 calendar = scheduleDao.getCalendarById(schedule
					.getCalendarId());
			if (calendar != null) {
				String name = calendar.getName();
				bitmap = EventActions.getShareBitmap(this,
						TextFormatUtils.format(name, this));
			} else {
				// If the calendar is not found locally, the share bitmap is built with a null
				// name.
				bitmap = EventActions.getShareBitmap(this, null);
			}
			startShare(bitmap, channel);
		}
	}

	public void startShare(Bitmap bitmap, int channel) {
		String content = "";
		String sid = "";
		long cid = Long.MIN_VALUE;
		// A schedule whose source type is "d" is shared with empty content, an empty sid and cid
		// Long.MIN_VALUE.
		if (schedule != null
				&& (schedule.getSyncState() == null || !schedule.getSyncState().equals("d"))) {
			content = schedule.getTitle();
			sid = schedule.getUuid();
			cid = schedule.getCalendarId();
		}
		Intent intent = new Intent();
		intent.putExtra("channel", channel);
		intent.putExtra("load_info", true);
		intent.putExtra("cid", cid);
		intent.putExtra("sid", sid);
		intent.putExtra("image", BitmapUtils.toShareImage(this, bitmap));
		intent.putExtra("content", content);

		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale
				.getDefault());
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd", Locale
				.getDefault());
		Calendar c = Calendar.getInstance();
		c.setTime(schedule.getStartTime());
		// The title is the start date as yyyy-MM-dd plus a space, then "全天" for all-day events or
		// the start time as HH:mm.
		String display_title = dFormat.format(c.getTime()) + " ";
		if (schedule.isAllDayEvent())
			display_title += "全天";
		else
			display_title += format.format(schedule.getStartTime());
		intent.putExtra("display_title", display_title);

		// A repeat summary is added only when the repeat type is non-zero.
		if (schedule.getRepeatType() != 0) {
			intent.putExtra("display_summery", ScheduleUtils.getRepeatDescription(this,
					schedule, schedule.isAllDayEvent()));
		}
		intent.putExtra("header", getString(R.string.share_important_tip));
		intent.putExtra("type", "public");
		intent.setClass(PublicScheduleActivity.this, ShareActivity.class);
		PublicScheduleActivity.this.startActivity(intent);
	}

}
