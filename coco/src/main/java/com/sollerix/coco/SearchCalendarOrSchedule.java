/*
 * Searches schedules under two tabs. On the calendar tab (searchMode 0), SearchTask runs an online
 * keyword search whose sorted results go into the static allSchedules and are shown in
 * scheduleList, each marked by whether CalendarDao holds its calendar. On the schedule tab
 * (searchMode 1), SearchSchedulesTask fills calendarList through LocalScheduleResultAdapter. The
 * search button, the text watcher and the Enter key all go through onClick, which rejects an empty
 * keyword and picks the search by searchMode. TabClickListener swaps the visible list and
 * searchMode, and onDestroy unregisters the update receiver and dismisses the static progress
 * dialog.
 */
package com.sollerix.coco;

import com.sollerix.coco.tasks.SubscribeTask;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import app.calendar.db.CalendarDbHelper;
import com.sollerix.coco.utils.DebugLog;
import com.sollerix.coco.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SearchCalendarOrSchedule extends Activity implements View.OnClickListener {
	// 初始为 1 或 2，选中后保存当前标签的视图 id
	int currentTab = 1;
	/**
	 * True while SearchTask is running.
	 */
	boolean busy = false;

	/**
	 * Static, so it outlives any one activity instance. attachCalendars iterates over it, so it
	 * must be set before that call.
	 */
	static List allSchedules = null;

	TextView noResultView;
	private ImageView searchButton;
	EditText searchInput;
	private ImageView clearButton;
	ListView calendarList;
	ListView scheduleList;
	LocalScheduleResultAdapter calendarAdapter;
	ScheduleAdapter scheduleAdapter;
	private RelativeLayout calendarTab;
	private RelativeLayout scheduleTab;
	TextView calendarTabText;
	TextView scheduleTabText;

	RelativeLayout moveLayer;
	private TextView moveMarker;
	TextView actionText;
	/**
	 * Size and position of the tab marker, recorded by startMoveAnimation.
	 */
	int moveWidth;
	private int moveHeight;
	int moveLeft;
	int moveTop;

	List calendarResults;
	List scheduleResults;

	/**
	 * 0 runs the online search into scheduleList and 1 the local search into calendarList. onClick
	 * uses it for both searching and clearing.
	 */
	int searchMode = 0;

	SearchReceiver updateReceiver = new SearchReceiver(this);

	/**
	 * Static and shared by all instances; created by loadAll and dismissed in onDestroy.
	 */
	static ProgressDialog progressDialog;

	/**
	 * Copies of allSchedules with local calendar state, built by attachCalendars.
	 */
	List pendingResults = null;
	List updatedCalendars = null;
	
	private void setupViews() {
		bindSearchButton();
		bindViews();
	}
	
	/**
	 * Field initializers run before onCreate, so these objects exist before bindViews wires them
	 * up.
	 */
	private View.OnClickListener tabClickListener=new TabClickListener(this);

	TextWatcher textWatcher =new SearchTextWatcher(this);

	Comparator comparator = new ResultComparator(this);

	Handler handler = new SearchHandler(this);

	private void bindViews() {
		noResultView = (TextView) findViewById(R.id.tv_no_result);
		searchButton = (ImageView) findViewById(R.id.iv_gotosearch);
		clearButton = (ImageView) findViewById(R.id.iv_goback);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.addTextChangedListener(textWatcher);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		calendarAdapter = new LocalScheduleResultAdapter(this, this);
		scheduleAdapter = new ScheduleAdapter(this, this);
		calendarList = (ListView) findViewById(R.id.calendar_result);
		calendarList.setAdapter(calendarAdapter);
		calendarList.setDivider(this.getResources().getDrawable(R.drawable.divider));
		calendarList.setVisibility(View.GONE);
		scheduleList = (ListView) findViewById(R.id.schedule_result);
		scheduleList.setAdapter(scheduleAdapter);
		scheduleList.setDivider(this.getResources().getDrawable(R.drawable.divider));

		searchInput.setOnKeyListener(new SearchKeyListener(this));

		moveLayer = (RelativeLayout) findViewById(R.id.move_layer);

		calendarTab = (RelativeLayout) findViewById(R.id.calendarTab);
		scheduleTab = (RelativeLayout) findViewById(R.id.scheduleTab);
		calendarTabText = (TextView) findViewById(R.id.calendarTabText);
		scheduleTabText = (TextView) findViewById(R.id.scheduleTabText);

		calendarTabText.setOnClickListener(tabClickListener);
		scheduleTabText.setOnClickListener(tabClickListener);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which centres the marker in its tab.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		moveMarker = new TextView(this);
		// startMoveAnimation finds the marker by this tag.
		moveMarker.setTag("first");
		moveMarker.setGravity(Gravity.CENTER);
		moveMarker.setBackgroundResource(R.drawable.red_box);
		calendarTabText.setTextColor(Color.parseColor("#000000"));
		scheduleTabText.setTextColor(Color.parseColor("#999999"));

		// currentTab starts as 1 or 2 and is replaced here by the tab's view id, which is what
		// TabClickListener and moveIndicator compare against. With the default 1, the marker goes
		// into calendarTab and currentTab becomes R.id.calendarTabText.
		switch (currentTab) {
		case 1:
			calendarTab.addView(moveMarker, lp);
			currentTab = R.id.calendarTabText;
			break;
		case 2:
			scheduleTab.addView(moveMarker, lp);
			currentTab = R.id.scheduleTabText;
			break;
		default:
			break;
		}
	}

	/**
	 * With a network, starts an "apply" SubscribeTask whose ApplyScheduleCallback receives the id;
	 * otherwise only shows a toast.
	 */
	private void applyItem(long id) {
		if (NetworkUtils.isNetworkAvailable(this))
			new SubscribeTask(this, "apply", new ApplyScheduleCallback(this, id))
					.executeTask(new Void[0]);
		else
			Toast.makeText(this, R.string.hint_connect_failed, Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Copies each item of allSchedules and looks up its id in CalendarDao, setting hasCalendar and
	 * calendar from the result. It then gives the new list to the schedule adapter. Example: for
	 * ids 7 and 9 with only 7 stored, the first row gets its calendar and the second has
	 * hasCalendar false.
	 */
	final void attachCalendars(long calendarId, boolean starred) {
		CalendarDao cd = new CalendarDao(this);
		pendingResults = new ArrayList();
		for (ScheduleItem si : (List<ScheduleItem>) allSchedules) {
			ScheduleItem i = new ScheduleItem();
			i.id = si.id;
			i.title = si.title;
			i.startTime = si.startTime;
			i.endTime = si.endTime;
			i.location = si.location;
			i.allDay = si.allDay;
			i.description = si.description;

			// One database lookup per result.
			Calendar365 calendar = cd.loadCalendar(si.id);

			if (calendar != null) {
				i.hasCalendar = true;
				i.calendar = calendar;
			} else {
				i.hasCalendar = false;
			}
			pendingResults.add(i);
		}
		ScheduleAdapter ca = (ScheduleAdapter) scheduleList.getAdapter();
		ca.setItems(pendingResults);
		ca.notifyDataSetChanged();
	}

	/**
	 * Puts a red box the size of the "first" marker into moveLayer at the marker's position in
	 * parent coordinates, records its left edge in moveLeft, then removes the original marker from
	 * the tab.
	 */
	private void startMoveAnimation(RelativeLayout r) {
		TextView tv = (TextView) r.findViewWithTag("first");
		moveWidth = tv.getWidth();
		moveHeight = tv.getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(moveWidth, moveHeight);
		lp.leftMargin = tv.getLeft()
				+ ((RelativeLayout) tv.getParent()).getLeft();
		lp.topMargin = tv.getTop() + ((RelativeLayout) tv.getParent()).getTop();
		moveLeft = tv.getLeft() + ((RelativeLayout) tv.getParent()).getLeft();
		TextView tvc = new TextView(SearchCalendarOrSchedule.this);
		tvc.setTag("move");
		tvc.setBackgroundResource(R.drawable.red_box);
		moveLayer.addView(tvc, lp);
		r.removeView(tv);
	}

	/**
	 * A null list is passed straight to the adapter, which shows it as empty.
	 */
	private void updateScheduleList(List results) {
		scheduleAdapter = (ScheduleAdapter) scheduleList.getAdapter();
		scheduleAdapter.setItems(results);
		scheduleAdapter.notifyDataSetChanged();
	}

	final void updateCalendarList(List results) {
		calendarAdapter = (LocalScheduleResultAdapter) calendarList.getAdapter();
		calendarAdapter.setItems(results);
		calendarAdapter.notifyDataSetChanged();
	}

	final void moveIndicator() {
		switch (currentTab) {
		case R.id.calendarTabText:
			startMoveAnimation(calendarTab);

			break;
		case R.id.scheduleTabText:
			startMoveAnimation(scheduleTab);

			break;
		}
	}

	/**
	 * Without a network, the online list is cleared instead. The keyboard is hidden in either
	 * case.
	 */
	final void doSearch() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			new SearchTask(this, searchInput.getText().toString()).execute(new Void[0]);
		} else {
			Toast.makeText(this, R.string.hint_connect_failed, Toast.LENGTH_LONG)
					.show();
			updateScheduleList((List) null);
		}
		hideKeyboard();
	}

	private void bindSearchButton() {
		Button back = (Button) findViewById(R.id.btn_2);
		actionText = (TextView) findViewById(R.id.tv_title);
		actionText.setText(R.string.add_calendar);
		back.setOnClickListener(new SearchButtonListener(this));
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			DebugLog.log("hide?");
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		} else
			DebugLog.log("hide failed");
	}

	/**
	 * Starts the local search and attaches the item click listener to calendarList on every call.
	 */
	final void searchSchedules() {
		new SearchSchedulesTask(this, searchInput.getText().toString()).execute(new Void[0]);
		calendarList.setOnItemClickListener(new ResultItemClickListener(this));
		hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Only a successful result for request code 1 resets the title text.
				actionText.setText(R.string.add_calendar);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View info) {
		switch (info.getId()) {
		case R.id.iv_gotosearch:
			// An empty keyword is rejected before either search mode runs.
			if (searchInput.getText().length() == 0) {
				Toast.makeText(this, R.string.empty_key_word, Toast.LENGTH_LONG)
						.show();

				return;
			}
			if (searchMode == 0)
				doSearch();
			else if (searchMode == 1)
				searchSchedules();
			break;
		// Clearing empties the field, hides the no-result text and empties only the list of the
		// current mode.
		case R.id.iv_goback:
			searchInput.setText("");
			noResultView.setVisibility(View.GONE);
			if (searchMode == 0)
				updateScheduleList((List) null);
			else if (searchMode == 1) {
				updateCalendarList(null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Allowed here because it still precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.search_cocodate_layout);

		setupViews();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("coco.action.schedule.update");
		registerReceiver(updateReceiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(updateReceiver!=null)
			unregisterReceiver(updateReceiver);
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Shows the static progress dialog on context c, attaches a writable database to a new
	 * CalendarDao, then starts SearchImportThread.
	 */
	public void loadAll(Context c) {
		progressDialog = new ProgressDialog(c);
		progressDialog.setMessage(c.getString(R.string.hint_please_wait));
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		
		CalendarDao d = new CalendarDao(c);
		CalendarDbHelper h = new CalendarDbHelper(c);
		d.attachDatabase(h.getWritableDatabase());
		new SearchImportThread(this).start();

	}

	/**
	 * One schedule of the results: for an online result, id is the id of the calendar that holds
	 * it, and hasCalendar tells whether that calendar is stored here. Times are epoch
	 * milliseconds.
	 */
	class ScheduleItem {
		long id;
		String title;
		long startTime;
		long endTime;
		String location;
		boolean allDay;
		String description;
		boolean hasCalendar;
		Calendar365 calendar;

		ScheduleItem() {
		}

		/**
		 * Duration is in seconds: a start of 0 with a duration of 3600 gives an endTime of
		 * 3,600,000 ms. When there is no start time, both times stay 0.
		 */
		ScheduleItem(com.sollerix.android.calendar365.calendar.Schedule schedule) {
			id = schedule.getCalendarId();
			title = schedule.getTitle();
			if (schedule.getStartTime() != null) {
				startTime = schedule.getStartTime().getTime();
				endTime = startTime + schedule.getDuration() * 1000L;
			}
			location = schedule.getLocation();
			allDay = schedule.isAllDayEvent();
			description = schedule.getDescription();
		}
	}

	/**
	 * Rows of the online results: title over start time and place, marked when its calendar is
	 * stored here. A null list counts as empty.
	 */
	class ScheduleAdapter extends ItemsAdapter {
		/**
		 * Formats the start as year-month-day followed by 24-hour time.
		 */
		private final java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");

		ScheduleAdapter(Context context, SearchCalendarOrSchedule activity) {
		}

		@Override
		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			// Rows are recycled; a new two-line row is inflated only when there is no view to
			// reuse.
			if (convertView == null) {
				convertView = View.inflate(SearchCalendarOrSchedule.this, android.R.layout.simple_list_item_2, null);
			}
			ScheduleItem item = (ScheduleItem) getItem(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(
					item.hasCalendar ? item.title + "  \u2713" : item.title);
			String detail = format.format(new java.util.Date(item.startTime));
			// optString yields an empty string for a missing field, so an absent location adds
			// nothing.
			if (item.location != null && item.location.length() > 0)
				detail += "  " + item.location;
			((TextView) convertView.findViewById(android.R.id.text2)).setText(detail);
			return convertView;
		}
	}

	/**
	 * The online search: the public schedules matching the keyword become allSchedules, sorted by
	 * comparator, and are shown with their calendars' local state; none shows the no-result text.
	 */
	class SearchTask extends android.os.AsyncTask<Void, Void, List> {
		private final String keyword;

		SearchTask(SearchCalendarOrSchedule activity, String keyword) {
			this.keyword = keyword;
		}

		@Override
		protected void onPreExecute() {
			busy = true;
		}

		@Override
		protected List doInBackground(Void... params) {
			String result;
			try {
				// The keyword is URL-encoded as UTF-8. An encoding failure returns null, which
				// shows the connection-failed toast.
				result = com.sollerix.coco.utils.NetUtils.httpGet(SearchCalendarOrSchedule.this,
						"https://api.calendar.example/coco/searchSchedule.do?key="
								+ java.net.URLEncoder.encode(keyword, "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				return null;
			}
			// A null or empty response is treated the same as a failed connection.
			if (result == null || result.length() == 0)
				return null;
			List items = new ArrayList();
			try {
				org.json.JSONArray list = new org.json.JSONObject(result).optJSONArray("list");
				// A missing "list" array gives an empty result rather than null, so the no-result
				// text is shown.
				for (int i = 0; list != null && i < list.length(); i++) {
					org.json.JSONObject o = list.getJSONObject(i);
					ScheduleItem item = new ScheduleItem();
					// optLong gives 0 for a missing field, so an item without "cid" matches no
					// stored calendar unless one has id 0.
					item.id = o.optLong("cid");
					item.title = o.optString("title");
					item.startTime = o.optLong("start_time");
					item.endTime = o.optLong("end_time");
					item.location = o.optString("location");
					item.allDay = o.optBoolean("all_day");
					item.description = o.optString("description");
					items.add(item);
				}
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				// Malformed JSON also returns null and is reported as a connection failure.
				return null;
			}
			return items;
		}

		@Override
		protected void onPostExecute(List result) {
			busy = false;
			if (result == null) {
				Toast.makeText(SearchCalendarOrSchedule.this, R.string.hint_connect_failed, Toast.LENGTH_LONG).show();
				updateScheduleList((List) null);
				return;
			}
			// Sorted before storing, so attachCalendars copies the items in comparator order.
			java.util.Collections.sort(result, comparator);
			allSchedules = result;
			scheduleResults = result;
			attachCalendars(0, false);
			noResultView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The clear mark shows while the search box holds text; the Enter key runs the search of the
	 * current tab, once per press, as the search button does.
	 */
	class SearchTextWatcher extends SearchBoxListener {
		SearchTextWatcher(SearchCalendarOrSchedule activity) {
		}

		@Override
		View clearMark() {
			return clearButton;
		}

		@Override
		void search() {
			// Goes through onClick, so the empty-keyword check and the searchMode choice apply
			// just as for the search button.
			onClick(searchButton);
		}
	}

	/**
	 * The Enter key runs the search of the current tab: the same listener as SearchTextWatcher.
	 */
	class SearchKeyListener extends SearchTextWatcher {
		SearchKeyListener(SearchCalendarOrSchedule activity) {
			super(activity);
		}
	}

	/**
	 * The calendar tab shows the online results (searchMode 0), the schedule tab the local ones
	 * (searchMode 1).
	 */
	class TabClickListener implements View.OnClickListener {
		TabClickListener(SearchCalendarOrSchedule activity) {
		}

		@Override
		public void onClick(View v) {
			// Clicking the selected tab does nothing.
			if (v.getId() == currentTab)
				return;
			currentTab = v.getId();
			boolean calendar = currentTab == R.id.calendarTabText;
			searchMode = calendar ? 0 : 1;
			// The calendar tab shows scheduleList, which holds the online results, and hides
			// calendarList.
			scheduleList.setVisibility(calendar ? View.VISIBLE : View.GONE);
			calendarList.setVisibility(calendar ? View.GONE : View.VISIBLE);
			calendarTabText.setTextColor(Color.parseColor(calendar ? "#000000" : "#999999"));
			scheduleTabText.setTextColor(Color.parseColor(calendar ? "#999999" : "#000000"));
			// Only the no-result text is hidden; both lists keep their items.
			noResultView.setVisibility(View.GONE);
		}
	}
}
