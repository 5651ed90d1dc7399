/*
 * Lists a group calendar's events in an expandable list that loads earlier months on
 * pull-to-refresh and later months on load-more. onCreate closes the screen when the id extra is
 * missing or no calendar is stored. Otherwise it builds the list, loads up to the current time,
 * registers for schedule update broadcasts and chooses between the list and the empty view.
 * prevDate and nextDate are separate cursors that each move one month per request. setCalendarData
 * appends each result, re-sorts the groups and gathers owner ids into a set shared by every
 * instance, requesting creator details when it grows.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.entities.ScheduleGroup;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.view.GroupExpandableListView;
import com.sollerix.coco.view.LoadMoreListener;
import com.sollerix.coco.view.RefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GroupScheduleListActivity extends BaseActivity implements
		RefreshListener, LoadMoreListener {
	private float density;
	GroupScheduleAdapter adapter;
	ArrayList<ScheduleUser> users;
	Calendar365 calendar;
	private ScheduleDao calendarDb;
	GroupExpandableListView listView;
	private LinearLayout emptyView;
	DayEvents calendarData;
	List<ScheduleGroup> scheduleGroups = new ArrayList<ScheduleGroup>();

	Calendar currentDate = Calendar.getInstance();
	Calendar prevDate = Calendar.getInstance();
	Calendar nextDate = Calendar.getInstance();
	int direction;

	/**
	 * Static like the name and icon maps, so ids persist across instances for the life of the
	 * process.
	 */
	private static volatile HashSet<Long> ownerIds = new HashSet<Long>();
	static volatile HashMap<Long, String> ownerNames = new HashMap<Long, String>();
	static volatile HashMap<Long, String> ownerIcons = new HashMap<Long, String>();
	private static ScheduleCreatorsTask loadCreatorsTask;

	long calendarId;

	private ScheduleUpdateReceiver updateReceiver = new ScheduleUpdateReceiver(this);
	private Button titleButton;

	/**
	 * Set size at the last creators request. It is per instance, so a new screen with a non-empty
	 * shared set always requests on its first result that has groups.
	 */
	private int ownerCount;
	private boolean receiverRegistered;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private ImageView addButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7f03005c);

		Intent intent = getIntent();
		if (intent != null) {
			calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
			calendarDb = new ScheduleDao(this);
			calendar = calendarDb.getCalendar(calendarId);

			if (calendarId == Long.MIN_VALUE) {
				finish();
				return;
			}
		}

		// Covers a null intent as well as an id with no stored calendar.
		if (calendar == null) {
			finish();
			return;
		}

		initDisplay();
		initButtons();

		// All three cursors start at now, so the first refresh reaches back one month and the
		// first load-more forward one month.
		currentDate = Calendar.getInstance();
		prevDate = Calendar.getInstance();
		nextDate = Calendar.getInstance();

		initViews();
		loadForDate(currentDate, true);

		registerUpdateReceiver();
		
		updateEmptyState();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Whether the list or the empty view is shown depends on the schedules stored locally for this
	 * calendar, not on the loaded events.
	 */
	final void updateEmptyState() {
		calendarDb = new ScheduleDao(this);
		List<Schedule> schedules = calendarDb.getSchedules(calendarId);
		if (schedules != null && schedules.size() != 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			Calendar today = Calendar.getInstance();
			today.setTime(calendar.getDate());
			
			TextView view = (TextView) findViewById(R.id.firstText);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	private void initDisplay() {
		density = getResources().getDisplayMetrics().density;
		imageLoader = ImageLoader.getInstance();
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.a7f020125)
				.showImageOnFail(R.drawable.a7f020125)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer((int) (35 * density), 0))
				.build();
	}

	private void initViews() {
		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		listView = (GroupExpandableListView) findViewById(R.id.listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		View topView = inflater.inflate(R.layout.a7f03008e, listView,
				false);
		listView.setHeaderView(topView);
		listView.setOnChildClickListener(childClickListener);
		listView.setOnGroupClickListener(groupClickListener);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		adapter = new GroupScheduleAdapter(this, this);
		listView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

		addButton = (ImageView) findViewById(R.id.add);
		// The add button appears only for access levels 2 and 3.
		if (calendar.getAccessLevel() == 3 || calendar.getAccessLevel() == 2) {
			addButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.GONE);
		}

		addButton.setOnClickListener(new AddClickListener(this));

	}

	@Override
	public void onRefresh() {
		direction = 0;
		// prevDate is moved in place, so repeated pulls go back one, two, then three months from
		// the start.
		prevDate.add(Calendar.MONTH, -1);

		loadForDate(prevDate, false);
	}

	@Override
	public void onLoadMore() {

		direction = 1;
		nextDate.add(Calendar.MONTH, 1);

		// Reduces to data present with at least one group, which shows result 0; no data or an
		// empty group list shows 1. Both reflect data loaded before this request.
		if (calendarData != null
				&& (calendarData == null || calendarData.getGroups().size() != 0)) {
			listView.showLoadResult(0);
		} else {
			listView.showLoadResult(1);
		}

		loadForDate(nextDate, false);
	}

	ExpandableListView.OnChildClickListener childClickListener = new ScheduleChildClickListener(this);
	ExpandableListView.OnGroupClickListener groupClickListener = new ScheduleGroupClickListener(this);

	private void initButtons() {
		titleButton = (Button) findViewById(R.id.buttonToday);
		if (calendar != null) {
			titleButton.setText(calendar.getName());
		}

		Button b = (Button) findViewById(R.id.buttonBack);
		b.setBackgroundResource(R.drawable.a7f02002e);
		b.setOnClickListener(new PrevMonthClickListener(this));

		b = (Button) findViewById(R.id.buttonForward);
		b.setText("");
		b.setBackgroundResource(R.drawable.a7f020007);
		b.setOnClickListener(new NextMonthClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 with RESULT_OK reloads the calendar to refresh the title, and closes the
		// screen if the calendar no longer exists.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			calendarDb = new ScheduleDao(this);
			calendar = calendarDb.getCalendar(calendarId);
			if (calendar != null) {
				titleButton.setText(calendar.getName());
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * The today flag becomes clearCache, so among the calls here only the onCreate load clears the
	 * cache.
	 */
	void loadForDate(Calendar d, boolean today) {
		loadSchedules(calendarId, today, d);
	}

	@Override
	protected void onDestroy() {
		unregisterUpdateReceiver();
		// Drops the static task reference so the class no longer refers to it after this screen
		// ends.
		loadCreatorsTask = null;

		super.onDestroy();
	}

	final void setCalendarData(DayEvents calendarData) {
		// Only the first result is stored as is and later ones are appended, so a null first
		// result leaves the field null and skips the rest.
		if (this.calendarData == null) {
			this.calendarData = calendarData;
		} else {
			this.calendarData.append(calendarData);
		}

		if (this.calendarData != null) 
		{
			// Re-sorted with ScheduleGroup's own ordering after every merge, because refresh and
			// load-more results arrive from either direction.
			Collections.sort(this.calendarData.getGroups()); 

			List<ScheduleGroup> groups = this.calendarData.getGroups();
			List<EventItem> list;
			for (int a = 0; a < groups.size(); a++) {
				list = groups.get(a).getItems();
				for (int b = 0; b < list.size(); b++) {
					long ownerId = list.get(b).schedule.getOwnerId();
					ownerIds.add(ownerId);
				}
			}
			// Requests creators only when the shared id set has grown since the last request.
			if (groups.size() != 0 && ownerCount != ownerIds.size()) {
				startLoadCreators();
				ownerCount = ownerIds.size();
			}

			int groupSize = adapter.getGroupCount();
			if (groupSize == 0)
				listView.setVerticalScrollBarEnabled(false);
			for (int i = 0; i < groupSize; i++) {
				listView.expandGroup(i);
			}
		}
	}

	private void startLoadCreators() {
		String url = buildCreatorsUrl();
		loadCreatorsTask = new ScheduleCreatorsTask(this, this, url);
		// The dialog flag is turned off before execute, and the list is redrawn right away with
		// whatever is already loaded.
		loadCreatorsTask.setShowDialog(false).execute();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Joins the ids with commas in HashSet order and drops the trailing comma; an empty set would
	 * lose the "=" instead.
	 */
	private String buildCreatorsUrl() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://api.calendar.example/schedule/getCreators.do");
		buffer.append("?isReturnHeader=1");

		buffer.append("&ownerIds=");
		for (Long lon : ownerIds) {
			buffer.append(lon);
			buffer.append(",");
		}
		buffer.delete(buffer.length() - 1, buffer.length());

		return buffer.toString();
	}

	private void loadSchedules(long calendarId, boolean clearCache, Calendar to) {
		LoadEventsTask loader = new LoadEventsTask(this, clearCache,
				new ScheduleLoadCallback(this));
		loader.execute(true, calendarId, to.getTimeInMillis(), false);

	}

	public void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.schedule.update");
		registerReceiver(updateReceiver, filter);
		receiverRegistered = true;
	}

	public void unregisterUpdateReceiver() {
		if (receiverRegistered) {
			unregisterReceiver(updateReceiver);
			receiverRegistered = false;
		}
	}

	void openSchedule(long scheduleId, long ownerId, String ownerName) {
		// Opens the schedule with the calendar name and no background URL.
		EventActions.open(this, null, scheduleId, calendar.getName(),null);
	}

}
