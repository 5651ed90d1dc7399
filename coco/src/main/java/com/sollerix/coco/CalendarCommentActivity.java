/*
 * Shows the comment thread of one calendar, whose id comes from the "cid" extra. onCreate builds
 * the views and then initData, which closes the screen when the id is missing; otherwise it sets
 * the title, attaches the adapter and the pull-down and pull-up tasks, registers a refresh
 * broadcast receiver, may prompt for a nickname, and starts the first load. loadNewComments and
 * loadOldComments fetch the page before the first shown comment or after the last one through
 * fetchComments, sort it with commentOrder and wrap it through convertComments. fetchComments
 * leaves error text in statusHolder.message whenever it returns null. onDestroy marks the
 * calendar's messages read and unregisters the receiver.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.ScheduleTextHelper;
import com.sollerix.android.calendar365.messagebox.MessageHelper;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.DebugLog;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.entities.Comment;
import com.sollerix.coco.entities.HuangliInfo;
import com.sollerix.coco.view.PullRefreshListView;
import com.sollerix.coco.view.date.DateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.sollerix.coco.utils.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享评论话题
 */
public class CalendarCommentActivity extends Activity {

	/**
	 * Long.MIN_VALUE here means the "cid" extra was absent.
	 */
	long calendarId;
	PullRefreshListView listView;

	private TextView titleView;

	CommentAdapter adapter;

	SimpleDateFormat dateFormat;
	private CommentRefreshReceiver refreshReceiver;
	boolean loading = false;

	/**
	 * fetchComments writes user-facing error text here whenever it returns null.
	 */
	CommentStatus statusHolder = new CommentStatus(this);

	/**
	 * Each fetched page is sorted with this comparator before it is wrapped into list items.
	 */
	Comparator commentOrder = new CommentComparator(this);

	// 调用接口获取评论列表
	private List fetchComments(long calendarId, long lastCommentId,
			String direction) {
		// Returns a list of Comment for state "ok" with a "list" key and an empty list for state
		// "empty". It returns null on an empty response, a JSON error or "no-access", each time
		// setting a message. Any other outcome (no "state" key, "ok" without "list", or an unknown
		// state) also returns null but leaves the message untouched.
		List comments = null;
		List params = new ArrayList();
		params.add(new NameValuePair("calendarID", String
				.valueOf(calendarId)));
		params.add(new NameValuePair("lastCommentID", String
				.valueOf(lastCommentId)));
		// The direction is "H" from loadNewComments and "T" from loadOldComments; lastCommentID 0
		// is sent when the list is empty.
		params.add(new NameValuePair("direction", direction));
		String result = NetUtils
				.request(this,
						"http://api.example/comment/getCalendarCommentList.do",
						params);
		DebugLog.log("response = " + result);
		// Both a null and an empty response count as a network error.
		if (result == null || result.equals("")) {
			statusHolder.message = this.getString(R.string.error_network);
			comments = null;
		} else {
			try {
				JSONObject job = new JSONObject(result);
				if (job.has("state")) {
					String state = job.getString("state");
					if (state != null) {
						if (state.equalsIgnoreCase("ok")) {
							if (job.has("list")) {
								comments = new ArrayList();
								JSONArray list = job.getJSONArray("list");
								if (list != null) {
									for (int i = 0; i < list.length(); i++) {
										comments.add(Comment
												.fromJson((JSONObject) list.get(i)));
									}
								}
							}
						} else if (state.equalsIgnoreCase("empty")) {
							comments = new ArrayList();
						} else if (state.equalsIgnoreCase("no-access")) {
							statusHolder.message = this
									.getString(R.string.error_no_access);
							comments = null;
						}
					}
				}
			} catch (JSONException e) {
				// A malformed body is reported as a data error rather than a network error.
				statusHolder.message = this.getString(R.string.error_data);
				e.printStackTrace();
				comments = null;
			}
		}
		return comments;
	}

	/**
	 * Null input gives null output. Otherwise each Comment is wrapped in a CommentItem. Comments
	 * of type 1002 also get schedule details looked up by their object id, so the result can be
	 * shorter than the input.
	 */
	private List convertComments(List data) {
		List result = null;
		if (data != null) {
			result = new ArrayList();

			CalendarDao helper = new CalendarDao(this);

			for (Comment comment : (List<Comment>) data) {
				CommentItem wrapper = new CommentItem(this);
				wrapper.comment = comment;
				// 类型1002的评论关联日程
				if (comment.getType() == 1002) {
					Schedule schedule = helper
							.getSchedule(comment.getObjectId());
					// A missing schedule, or one whose sync state is "d", drops the whole comment
					// from the result.
					if (schedule == null
							|| "d".equalsIgnoreCase(schedule.getSyncState())) {
						wrapper = null;
					} else {
						wrapper.scheduleInfo = new CommentScheduleInfo(this);
						BaseRepeatObject repeat = schedule;
						Calendar time = Calendar.getInstance();
						time.setTime((Date) schedule.getStartTime().clone());

						DateInfo dialog;

						// Calendar type "S" builds the DateInfo from the Calendar itself. Any
						// other type first converts the start time through HuangliInfo and passes
						// its lunar year, month and day.
						if (schedule.getCalendarType().equals("S")) {
							dialog = new DateInfo(CalendarCommentActivity.this,
									1, schedule.isAllDayEvent(),
									(Calendar) time.clone());
						} else {
							HuangliInfo h = new HuangliInfo(time);
							// For all-day schedules, -1 is passed for both hour and minute in
							// place of a time of day.
							if (schedule.isAllDayEvent()) {
								dialog = new DateInfo(
										CalendarCommentActivity.this, 0,
										h.getLunarYear(), h.getLunarMonth(), h.getLunarDay(), -1, -1);
							} else {
								dialog = new DateInfo(
										CalendarCommentActivity.this, 0,
										h.getLunarYear(), h.getLunarMonth(), h.getLunarDay(), time
												.get(Calendar.HOUR_OF_DAY), time
												.get(Calendar.MINUTE));
							}
						}

						wrapper.scheduleInfo.title = schedule.getTitle();
						wrapper.scheduleInfo.timeText = ScheduleTextHelper.getTimeText(
								CalendarCommentActivity.this, dialog, repeat);
						wrapper.scheduleInfo.description = schedule.getDescription();
					}
				}
				if (wrapper != null) {
					result.add(wrapper);
				}
			}
		}
		return result;
	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		// 获取话题id
		calendarId = getIntent().getLongExtra("cid", Long.MIN_VALUE);
		// Without a calendar id the screen closes at once, and nothing below (adapter, receiver,
		// first load) is set up.
		if (calendarId == Long.MIN_VALUE) {
			finish();
		} else {
			// 设置标题
			Calendar365 calendar = new CalendarDao(this).getCalendar(calendarId);
			if (calendar != null) {
				// 最多显示12个字符
				String name = calendar.getName();
				// For example, a 15-character name is shown as its first 12 characters followed by
				// "…".
				if (name.length() > 12)
					name = name.substring(0, 12) + "…";

				titleView.setText(name);
			}

			// 初始化控件
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			adapter = new CommentAdapter(this, this);
			listView.setAdapter(adapter);
			listView.setOnItemLongClickListener(new CommentItemLongClickListener(this));
			listView.setOnItemClickListener(new CommentItemClickListener(this));
			listView.setOnUpdateTask(new CommentRefreshTask(this));
			listView.setOnPullUpUpdateTask(new CommentLoadMoreTask(this));

			// 初始化评论刷新广播
			refreshReceiver = new CommentRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("coco.action.comment.refresh");
			// Must be unregistered in onDestroy; that call checks that this branch ran.
			registerReceiver(refreshReceiver, filter);

			// 判断用户是否填写了姓名
			AccountManager accountHelper = new AccountManager(this);
			String name = accountHelper.getAccount().getNickname();
			// A null or empty nickname triggers a cancelable prompt whose positive button leads to
			// setting a user name; the load below runs either way.
			if (name == null || name.length() <= 0) {
				AlertDialog dlg = new AlertDialog.Builder(this)
						.setTitle("")
						.setMessage(
								this.getString(R.string.prompt_for_set_username))
						.setPositiveButton(R.string.btn_set_username,
								new SetUserNameClickListener(this)).create();
				dlg.setCancelable(true);
				dlg.setCanceledOnTouchOutside(true);
				dlg.show();
			}

			// The first load starts only after the adapter is attached, since loadNewComments
			// reads adapter.getCount().
			new CommentLoadTask(this).execute();

		}
	}

	/**
	 * Anchors on the id of the first shown item, or 0 when the list is empty, and asks for
	 * direction "H". Like loadOldComments, it returns null when the fetch fails, so callers can
	 * show statusHolder.message.
	 */
	final List loadNewComments() {
		long lastId = 0;
		if (adapter.getCount() != 0) {
			lastId = ((CommentItem) adapter.getItem(0)).comment.getId();
		}
		List data = fetchComments(calendarId, lastId, "H");

		// 排序评论列表
		if (data != null) {
			// Sorting happens on the raw comments; convertComments may then drop type-1002
			// entries.
			Collections.sort(data, commentOrder);
			data = convertComments(data);
		}

		return data;
	}

	/**
	 * Mirrors loadNewComments but anchors on the last shown item and asks for direction "T".
	 */
	final List loadOldComments() {
		long lastId = 0;
		if (adapter.getCount() != 0) {
			lastId = ((CommentItem) adapter.getItem(adapter.getCount() - 1)).comment
					.getId();
		}
		List data = fetchComments(calendarId, lastId, "T");
		// 排序评论列表
		if (data != null) {
			Collections.sort(data, commentOrder);
			data = convertComments(data);
		}
		return data;
	}

	private void initViews() {
		// initViews must run before initData, which uses listView and titleView.
		this.listView = (PullRefreshListView) findViewById(R.id.list);

		Button btnRight = (Button) this.findViewById(R.id.btn_right);
		btnRight.setText(R.string.btn_comment);

		Button btnLeft = (Button) this.findViewById(R.id.btn_left);
		btnLeft.setOnClickListener(new CommentBackClickListener(this));

		Button btnTwo = (Button) this.findViewById(R.id.btn_two);
		btnTwo.setVisibility(View.GONE);

		this.titleView = (TextView) this.findViewById(R.id.comment_title);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.comment_title_layout);
		layout.setOnClickListener(new CommentTitleClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_comment);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// 消息设为已读
		MessageHelper messageHelper = MessageHelper.getInstance(this);
		// If initData finished early for a missing id, calendarId is Long.MIN_VALUE here and
		// refreshReceiver is still null, so nothing is marked or unregistered.
		if (refreshReceiver != null) {
			// This runs only when initData completed its full branch, so calendarId is a real id
			// here.
			messageHelper.markRead(calendarId, true);

			unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

}
