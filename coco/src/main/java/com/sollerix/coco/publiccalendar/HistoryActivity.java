/*
 * Lists a public calendar's past events day by day in an expandable list, loading one batch at a
 * time backwards from a date cursor. readArguments reads the calendar id and finishes without one.
 * Otherwise it places the cursor, shows the header background, starts the first load and registers
 * a schedule-update receiver. Later loads start when scrolling reaches the last row, and the
 * loading and empty flags guard them. setCurrentDetails replaces or merges the list data and moves
 * the cursor back. updateEmptyView uses the footer to show loading, a no-more-items message, or
 * nothing.
 */
package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.R;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.view.MyExpandableListView;

import java.util.Calendar;

public class HistoryActivity extends BaseActivity {
	private ImageView headerImage;
	MyExpandableListView listView;
	private View footerView;

	DayListAdapter adapter;
	private long calendarId;
	private String title;
	private String background;
	/**
	 * The cursor starts as now; readArguments moves it to "from" or back one day, and each load
	 * moves it to the day before the date it returned.
	 */
	private Calendar calendar = Calendar.getInstance(); // 当前显示的时间戳
	DayEvents currentDetails;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	/**
	 * Set when a load starts; loadMore starts nothing while it is true.
	 */
	boolean loading;
	/**
	 * Set by updateEmptyView when a batch has no items, which stops loadMore from asking for older
	 * days.
	 */
	private boolean empty;
	/**
	 * Guid of the schedule last opened through openSchedule.
	 */
	String lastSubscribeId;

	private ScheduleUpdateReceiver scheduleReceiver = new ScheduleUpdateReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7f030060);

		initHeaderImage();
		initButtons();
		initList();
		readArguments();
	}

	private void initHeaderImage() {
		headerImage = (ImageView) findViewById(R.id.a7f0600d5);
	}

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The check runs on scroll-state changes, and the count includes the header and footer
			// rows. For example, with a count of 12, a last visible position of 11 triggers
			// loadMore.
			if (view.getLastVisiblePosition() == view.getCount() - 1)
				loadMore();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	private void initList() {
		listView = (MyExpandableListView) findViewById(R.id.a7f06006d);
		LayoutInflater inflater = LayoutInflater.from(this);
		listView.setHeaderView(inflater.inflate(R.layout.a7f03008e,
				listView, false));
		listView.setOnChildClickListener(childClickListener);
		listView.setOnGroupClickListener(groupClickListener);

		listView.setOnScrollListener(scrollListener);

		footerView = inflater.inflate(R.layout.a7f03008d, null);
		listView.addFooterView(footerView);
		// The footer stays hidden until a load starts, so nothing shows below an empty list at
		// first.
		footerView.setVisibility(View.GONE);
		footerView.setBackgroundColor(Color.parseColor("#f3f3f3"));

		adapter = new DayListAdapter(HistoryActivity.this, this);

		listView.setAdapter(adapter);

		// Groups are expanded here and again after every data change, because groups added to an
		// ExpandableListView start collapsed.
		int count = adapter.getGroupCount();
		for (int position = 0; position < count; position++)
			listView.expandGroup(position);
	}

	final void loadMore() {
		if (!empty && !loading) {
			loadSchedules(calendarId, false, calendar, false);
		}
	}

	private void initButtons() {

		Button titleButton = (Button) findViewById(R.id.a7f0600cb);
		titleButton.setText(R.string.a7f080268);

		Button backButton = (Button) findViewById(R.id.a7f060027);
		backButton.setBackgroundResource(R.drawable.a7f02002e);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView infoButton = (ImageView) findViewById(R.id.a7f060026);
		infoButton.setVisibility(View.INVISIBLE);

		((ImageView) findViewById(R.id.a7f060164)).setVisibility(View.GONE);
	}

	ExpandableListView.OnChildClickListener childClickListener = new ScheduleChildClickListener(this);

	ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes group clicks, so a day can never be collapsed.
			return true;
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void readArguments() {

		// Long.MIN_VALUE marks a missing extra, both for "id" here and for "from" below.
		calendarId = getIntent().getLongExtra("id", Long.MIN_VALUE);
		title = getIntent().getStringExtra("title");
		background = getIntent().getStringExtra("bg");

		long from = getIntent().getLongExtra("from", Long.MIN_VALUE);
		// With "from", the cursor is that exact moment. Without it, the cursor is now minus one
		// day, so day D at 15:00 becomes day D-1 at 15:00.
		if (from != Long.MIN_VALUE)
			calendar.setTimeInMillis(from);
		else
			calendar.add(Calendar.DATE, -1);

		if (calendarId == Long.MIN_VALUE)
			finish();
		else {
			imageLoader = ImageLoader.getInstance();
			displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.resetViewBeforeLoading(false)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// A null or empty "bg" leaves the header image empty.
			if (background != null && !background.equals(""))
				imageLoader.displayImage(background, headerImage, displayOptions);
			//加载日程
			loadSchedules(calendarId, true, calendar, true);
			// This is the only registration, and onDestroy unregisters only when an id was read; an
			// activity finished for a missing id never registered.
			registerScheduleReceiver();
		}
	}

	@Override
	protected void onDestroy() {
		// This mirrors the condition under which readArguments registered the receiver.
		if (calendarId != Long.MIN_VALUE)
			unregisterScheduleReceiver();
		super.onDestroy();
	}

	void setCurrentDetails(DayEvents details, boolean mergeSchedules) {
		//点击加载更多时，合并历史记录列表
		if (mergeSchedules || currentDetails == null)
			currentDetails = details; //初始当前条目，空列表
		else
			currentDetails.merge(details); //在当前条目列表上添加新
		adapter.notifyDataSetChanged();
		int count = adapter.getGroupCount();
		for (int position = 0; position < count; position++)
			listView.expandGroup(position);
		// The cursor moves to the day before the batch just loaded, so the next loadMore continues
		// from there.
		calendar.setTime(details.getDate());
		calendar.add(Calendar.DATE, -1);
	}

	// 加载历史日程，redraw为true时先隐藏列表
	private void loadSchedules(long calId, boolean redraw, Calendar time, final boolean mergeSchedules) {
		// When offline, only a toast is shown: loading stays as it was and the footer is not
		// touched.
		if (NetworkUtils.isNetworkAvailable(this)) {
			loading = true;
			footerView.setVisibility(View.VISIBLE);
			if (redraw)
				listView.setVisibility(View.INVISIBLE);
			else
				listView.setVisibility(View.VISIBLE);
			// The cursor's milliseconds are read at call time, so later moves of calendar do not
			// change a task already running.
			new LoadEventsTask(HistoryActivity.this, redraw, new HistoryLoadListener(this, mergeSchedules))
					.execute(false, calId, time.getTimeInMillis(), true);
		} else
			Toast.makeText(HistoryActivity.this, R.string.a7f080088,
					Toast.LENGTH_SHORT).show();
	}

	final void updateEmptyView(DayEvents details) {
		// There are three outcomes. A null batch clears empty and hides the footer. A batch with
		// no items sets empty and leaves the footer showing the no-items text with its spinner
		// hidden. Any other batch clears empty and hides the footer.
		if (details != null) {
			ProgressBar progress = (ProgressBar) footerView.findViewById(R.id.a7f060237);
			progress.setVisibility(View.VISIBLE);
			TextView noItems = (TextView) footerView.findViewById(R.id.a7f060089);
			if (details.getItems().size() == 0) {
				empty = true;
				noItems.setText(R.string.a7f080259);
				progress.setVisibility(View.GONE);
			} else {
				empty = false;
				footerView.setVisibility(View.GONE);
			}
		} else {
			empty = false;
			footerView.setVisibility(View.GONE);
		}
	}

	private int measureListHeight() {
		// Measures fresh views for every group and child with an unspecified measure spec and adds
		// up their heights. The footer is only counted when empty is set, since only then does it
		// stay visible after a load.
		int height = 0;
		for (int position = 0; position < adapter.getGroupCount(); position++) {
			View view = adapter.getGroupView(position, true, null, listView);
			view.measure(0, 0);
			height += view.getMeasuredHeight();

			for (int position2 = 0; position2 < adapter.getChildrenCount(position); position2++) {
				View itemView = adapter.getChildView(position, position2, false, null, listView);
				itemView.measure(0, 0);
				height += itemView.getMeasuredHeight();
			}
		}

		if (empty) {
			footerView.measure(0, 0);
			height += footerView.getMeasuredHeight();
		}

		return height;
	}

	public void adjustListTopMargin() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;

		int listHeight = measureListHeight();

		int margin = 0;

		// This height is the content area. It is 0 before the first layout, in which case the
		// margin below stays 0.
		int screenHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();

		if (listHeight < screenHeight)
			margin = screenHeight - listHeight - (int) (42.7 * density);

		// The cast requires the list's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		params.topMargin = margin;
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * ScheduleReceiver相关
	 *
	 */

	public void registerScheduleReceiver(){
		IntentFilter filterSchedule = new IntentFilter();
		filterSchedule.addAction("coco.action.schedule.update");
		registerReceiver(this.scheduleReceiver, filterSchedule);
	}


	public void unregisterScheduleReceiver(){
		unregisterReceiver(this.scheduleReceiver);
	}

	void markSubscribed(String guid, boolean subscribed) {
		// A null or empty guid is ignored, and uuids compare case-insensitively. break leaves only
		// the inner loop, so each group updates at most one item but every group is scanned, and
		// each match triggers its own notifyDataSetChanged.
		if (guid != null && !guid.equals(""))
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				for (int k = 0; k < adapter.getChildrenCount(i); k++) {
					EventItem item = adapter.getEventItem(i, k);
					if (item != null && guid.equalsIgnoreCase(item.schedule.getUuid())) {
						item.subscribed = subscribed;
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
	}

	final void openSchedule(long id, long timestamp, String guid) {
		// Title and background are passed through unchanged from the intent extras.
		lastSubscribeId = guid;
		EventActions.open(HistoryActivity.this, guid, id, title, background);
	}

}
