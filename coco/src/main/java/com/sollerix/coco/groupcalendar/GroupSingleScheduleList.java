/*
 * Shows one group calendar's schedules as a scrolling list of day headers, each followed by that
 * day's schedule rows, over a blurred background picture. Calendar ids and a picture URL come from
 * the launching intent, and initDates then loads schedules starting at today through
 * ScheduleLoadTask. That task fetches one page from the server on a background thread and hands
 * day groups back to the main thread. Pulling down loads earlier days from the previousDate cursor
 * and pulling up loads later days from nextDate, and each server response can move one of these
 * cursors. The shared groupSchedules list feeds the adapter, which flattens it into rows, and the
 * loading flag makes goToDate wait until a running load ends.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.model.ScheduleListItem;
import com.sollerix.coco.groupcalendar.GroupAllScheduleList.DayGroup;
import com.sollerix.coco.groupcalendar.comparator.GroupDayComparator;
import com.sollerix.coco.groupcalendar.entities.GroupScheduleData;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.Blur;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.view.ClockDrawable;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh listener so that pulls in either direction on refresher arrive in
 * onRefresh.
 */
public class GroupSingleScheduleList extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * emptyView is shown only when a finished load leaves no groups at all; backgroundLayout
	 * receives both the sharp and the blurred bitmap.
	 */
	RelativeLayout emptyView;
	BlurBGLayout backgroundLayout;

	private ListView listView;
	private ScheduleListAdapter adapter;

	private RelativeLayout titleBar;
	private Button titleButton;
	private Button backButton;
	private Button todayButton;

	private CalendarScheduleStore calendarHelper;
	/**
	 * today anchors the first load and the back-to-today button; previousDate and nextDate are
	 * paging cursors that start at yesterday and today and are then overwritten from the server's
	 * previous or next field.
	 */
	private Calendar today, previousDate, nextDate;
	private float density;
	private GroupScheduleData groupData;

	private Bitmap backgroundBitmap, blurredBitmap;
	private SwipeRefreshLayout refresher;
	/**
	 * Set in onPreExecute and cleared when a result arrives; it is volatile because the waiting
	 * thread in goToDate polls it off the main thread.
	 */
	private volatile boolean loading = false;
	/**
	 * Day groups currently shown; the adapter reads this list directly, loadSchedules and
	 * initDates empty it, and each task result is appended to it.
	 */
	private List<DayGroup> groupSchedules = new ArrayList<DayGroup>();
	/**
	 * Calendar ids from the "cids" extra, passed as they are as the calendarId query value.
	 */
	String calendarIds = "";

	private ScheduleUpdateReceiver updateReceiver = 
			new ScheduleUpdateReceiver();

	String picUrl = "";
	/**
	 * Chooses the endpoint in doTask: true fetches days after the cursor, false fetches expired
	 * days before it. It must be set before a task starts, since doTask reads it on the background
	 * thread.
	 */
	boolean loadNext = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_single_cal_schedule_list);
		Intent intent = getIntent();
		if (intent != null){
			calendarIds = intent.getStringExtra("cids");
			picUrl = intent.getStringExtra("picUrl");
		}
		// Views must exist before loadBackground and initDates run, because they use
		// backgroundLayout and the adapter.
		initViews();
		//后台色块
		loadBackground(picUrl);
		initDates();
		// Registered here and unregistered in onDestroy, so update broadcasts reload the list only
		// while the activity exists.
		registerUpdateReceiver();
	}

	@Override
	protected void onDestroy() {
		if(updateReceiver!=null){
			unregisterReceiver(updateReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Message 100 carries a date as epoch milliseconds under "time"; goToDate's waiting thread
	 * sends it so that the reload itself runs on the main thread, where the adapter and the list
	 * may be touched.
	 */
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				Calendar date = Calendar.getInstance();
				Bundle data = msg.getData();
				date.setTimeInMillis(data.getLong("time"));
				loadSchedules(false, date);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// The title bar is made visible again on every resume.
		titleBar.setVisibility(View.VISIBLE);
		super.onResume();
	}
	/**
	 * 初始化 View
	 */
	private void initViews() {
		backgroundLayout = (BlurBGLayout) findViewById(R.id.layout_bg);
		//没有日程时显示
		emptyView = (RelativeLayout) findViewById(R.id.no_schedule);
		emptyView.setVisibility(View.GONE);

		titleBar = (RelativeLayout) findViewById(R.id.title);
		// #80000000 is black at about half alpha, so the background picture shows through the
		// title bar.
		titleBar.setBackgroundColor(Color.parseColor("#80000000"));
		titleButton = (Button) findViewById(R.id.title_text_button);
		titleButton.setText(R.string.group_schedule);
		titleButton.setTextColor(Color.parseColor("#ffffff"));
		titleButton.setTextSize(17);
		backButton = (Button) findViewById(R.id.title_left_button);
		backButton.setBackgroundResource(R.drawable.back_bt);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		todayButton = (Button) findViewById(R.id.title_right_button);
		todayButton.setText(R.string.back_to_today);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The margin is in raw pixels and is not scaled by density.
		lp.rightMargin = 20;
		todayButton.setLayoutParams(lp);
		todayButton.setTextColor(Color.parseColor("#ffffff"));
		todayButton.setBackgroundDrawable(null);
		// Hidden until refreshTodayButton decides, from the rows on screen, whether it is needed.
		todayButton.setVisibility(View.GONE);
		todayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(GroupSingleScheduleList.this,"621_GroupSingleScheduleList","点击回今天");
				// If a header for today is in the list, scroll to it and hide the button; a
				// negative position means no day for today is loaded, so goToDate reloads starting
				// at today.
				int pos = adapter.findPositionOfDate(today);
				if (pos >= 0) {
					listView.setSelectionFromTop(pos, 0);
					todayButton.setVisibility(View.GONE);
				} else {
					goToDate(today);
				}
			}
		});

		refresher = (SwipeRefreshLayout) findViewById(R.id.refresher);
		// BOTH enables a pull from the top for earlier days and a pull from the bottom for later
		// days.
		refresher.setDirection(SwipeRefreshLayoutDirection.BOTH);
		refresher.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The button state is recomputed only once scrolling stops, not on every scroll
				// frame.
				if (scrollState == SCROLL_STATE_IDLE) {
					refreshTodayButton();
				}
			}

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		adapter = new ScheduleListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(final SwipeRefreshLayoutDirection direction) {
		// The load starts two seconds after the gesture, and the spinner stays on until
		// onTaskResult turns it off.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresher.setRefreshing(true);
						SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
						String fromDate="";
						// A top pull pages backwards from previousDate, and any other direction
						// pages forwards from nextDate. Unlike loadSchedules, the list is not
						// cleared first, so the page is added to the days already shown.
						if (direction == SwipeRefreshLayoutDirection.TOP) {
							loadNext = false;
							fromDate = formatdate.format(previousDate.getTime());
						} else { 
							loadNext = true;
							fromDate = formatdate.format(nextDate.getTime());
						}
						new ScheduleLoadTask(GroupSingleScheduleList.this, false).executeTask(new String[]{calendarIds,fromDate});
					}
				});
			}
		}, 2000);
	}

	/**
	 * 回今天的显示与隐藏
	 */
	private void refreshTodayButton() {
		// Posted rather than run directly, so the check runs on a later turn of the main loop.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				boolean isExistTodaySchedule = false;
				// Looks for any loaded group whose date falls on today's calendar day.
				if (groupSchedules != null && groupSchedules.size() > 0) {
					for (int i = 0; i < groupSchedules.size(); i++) {
						if (DateUtils.isSameDay(groupSchedules.get(i).date, today)){
							isExistTodaySchedule = true;
							break;
						}
					}
				}
				//不存在今天的分组或详细日程
				if (!isExistTodaySchedule) {
					todayButton.setVisibility(View.GONE);
				} else {
					// The top visible row decides the button: INVISIBLE hides it but keeps its
					// space when that row is today's header or one of today's schedules, and
					// VISIBLE offers the jump otherwise.
					int offset = listView.getFirstVisiblePosition();
					if (offset < 0) {
						offset = 0;
					}
					Object item = null;
					if (offset >= 0 && offset < adapter.getCount()) {
						item = adapter.getItem(offset);
					}
					if (item != null) {
						if (item instanceof DayGroup) {
							if (DateUtils.isSameDay(((DayGroup) item).date,
									today)) {
								todayButton.setVisibility(View.INVISIBLE);
							} else {
								todayButton.setVisibility(View.VISIBLE);
							}
						} else {
							// Rows that are not headers are schedule items, and their start time
							// gives the day they belong to.
							ScheduleListItem sli = (ScheduleListItem) item;
							Calendar date = Calendar.getInstance();
							date.setTimeInMillis(sli.getStartTime());
							if (DateUtils.isSameDay(date, today)) {
								todayButton.setVisibility(View.INVISIBLE);
							} else {
								todayButton.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});
	}



	/**
	 * 得到当前时间
	 */
	private void initDates() {
		// Density converts the header's dp sizes to pixels in buildHeaderView.
		density = getResources().getDisplayMetrics().density;
		today = Calendar.getInstance();
		// The cursors start at yesterday for backward paging and at today for forward paging until
		// a server response moves one of them.
		previousDate = Calendar.getInstance();
		previousDate.add(Calendar.DATE, -1);
		nextDate = Calendar.getInstance();			
		calendarHelper = new CalendarScheduleStore(this);
        if (groupSchedules != null)
        	groupSchedules.clear();
        // The list is emptied and redrawn before the reload so old days do not stay on screen; if
        // a load is already running, no new one starts here.
        adapter.notifyDataSetChanged();
        if (!loading)
        	loadSchedules(true,today);
	}

	/**
	 * Starts a fresh load at the given date. If a load is running, a helper thread waits for it
	 * and then asks the main thread, through handler message 100, to do the load.
	 */
	public void goToDate(final Calendar date) {
		if (!loading) {
			loadSchedules(false, date);
		} else {
			new Thread(){
				@Override
				public void run() {
					// Polls every 200 ms; an interrupt is printed and the loop goes on while
					// loading stays true.
					while (loading) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Message msg = new Message();
					Bundle bd = new Bundle();
					bd.putLong("time", date.getTimeInMillis());
					msg.setData(bd);
					msg.what = 100;
					handler.sendMessage(msg);
				};
			}.start();
		}
	}

	/**
	 * Replaces the list rather than extending it: it empties groupSchedules, forces forward paging
	 * and loads from the given date, showing the progress bar only when showLoading is true.
	 */
	private void loadSchedules(Boolean showLoading, Calendar date) {
		String fromDate = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
		if (groupSchedules == null)
			groupSchedules = new ArrayList<DayGroup>();
		groupSchedules.clear();
		adapter.notifyDataSetChanged();
		loadNext = true;
		new ScheduleLoadTask(this, showLoading).executeTask(new String[]{calendarIds, fromDate});
	}


	/**
	 * One server page: doTask fetches and converts it on a background thread, and onTaskResult
	 * merges it on the main thread.
	 */
	class ScheduleLoadTask extends ContextAsyncTask<String, Void, List<DayGroup>> {
		ProgressBar progressBar;
		public ScheduleLoadTask(Context context, boolean showLoading) {
			super(context);
			//设置提示框不可见
			setShowDialog(false);
			// The progress bar is the activity's own view and is shown only for loads that ask for
			// it.
			progressBar = (ProgressBar) findViewById(R.id.progress);
			if (showLoading)
				progressBar.setVisibility(View.VISIBLE);
			else
				progressBar.setVisibility(View.GONE);
		}

		@Override
		protected void onTaskResult(List<DayGroup> result) {
			// Merges the page into groupSchedules and sorts all groups with GroupDayComparator, so
			// pages from either direction end up in one combined order.
			super.onTaskResult(result);
			progressBar.setVisibility(View.GONE);
			refresher.setRefreshing(false);
			if (result != null) {
				if (groupSchedules == null)
					groupSchedules = new ArrayList<DayGroup>();
				groupSchedules.addAll(result);
				//排序list
				adapter.sortGroups(groupSchedules);
				adapter.notifyDataSetChanged();
				loading = false;
				// After a backward page of more than two days, the list jumps to the day at index
				// size-2 of the page as returned; with five days that is index 3. Forward pages
				// and fresh loads keep their position.
				if(result!=null&&result.size()>2&&!loadNext){
					//重新定位到上次加载的数据位置
					int groupPosition = result.size()-2;
					DayGroup group = result.get(groupPosition);
					if (group != null) {
						int pos = adapter.findPositionOfDate(group.date);
						listView.setSelectionFromTop(pos, 0);
					}
				}

				refreshTodayButton();
				// The empty view reflects the whole list, not only this page.
				if (groupSchedules == null||groupSchedules.size()==0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		protected List<DayGroup>  doTask(String... params) {
			List<DayGroup> result = new ArrayList<DayGroup>();	
			String cids = params[0];
			String fromDate = params[1];
			String url = "";
			if(loadNext){
				url = "http://api.calendar.example/schedule/listGroupCalendarNextPhrase.do?calendarId="
						+ cids + "&fromDate=" + fromDate;
			}else{
				url = "http://api.calendar.example/schedule/listGroupCalendarExpirePhrase.do?calendarId="
						+ cids + "&fromDate=" + fromDate;
			}
			String line = NetUtils.doGet(GroupSingleScheduleList.this,
					url);
			groupData = null;
			if (line != null&&!line.equals("")) {
				try {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd");
					JSONObject jsonobj = new JSONObject(line);
					// The response moves at most one cursor: previous wins, and next is read only
					// when previous is absent. A JSON or date parse error leaves both cursors as
					// they were, and the days are still parsed afterwards.
					if(jsonobj.has("previous")){
						previousDate.setTime(format
								.parse(jsonobj.getString("previous")));

					}else if(jsonobj.has("next")){
						nextDate.setTime(format
								.parse(jsonobj.getString("next")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					// 解析字符串出错
					e.printStackTrace();
				}
				groupData = GroupScheduleData.parse(
						GroupSingleScheduleList.this, line, false);
			}
			// groupData is an activity field. It is cleared before each response is read, so an
			// empty response yields no days.
			if (groupData != null && groupData.getDays()!= null &&groupData.getDays().size() > 0) {
				for (int j = 0; j < groupData.getDays().size(); j ++) {
					// Each server day becomes an activity-side DayGroup, with its date copied into
					// a fresh Calendar.
					GroupScheduleData.DayGroup day = groupData.getDays().get(j);
					DayGroup group = new DayGroup();
					Calendar dayDate = Calendar.getInstance();
					dayDate.setTime(day.getDate());
					group.date = dayDate;
					//构建普通日程列表
					List<Schedule> schedules = new ArrayList<Schedule>();
					// Days without items are skipped, so no header appears for an empty day.
					if (day != null && day.getItems() != null && day.getItems().size() > 0) {
						for (int i = 0; i < day.getItems().size(); i++) {
							schedules.add(day.getItems().get(i).schedule);
						}
						// Timed schedules come first, in ascending start time, and all-day ones
						// come last, comparing equal so they keep their input order. For example,
						// all-day A, 9:00 B and 8:00 C sort as C, B, A.
						Collections.sort(schedules, new Comparator<Schedule>() {
							@Override
							public int compare(Schedule lhs, Schedule rhs) {
								if (lhs.isAllDayEvent() && rhs.isAllDayEvent())
									return 0;
								if (lhs.isAllDayEvent())
									return 1;
								if (rhs.isAllDayEvent())
									return -1;
								if (lhs.getStartTime().getTime() > rhs.getStartTime().getTime())
									return 1;
								if (lhs.getStartTime().getTime() < rhs.getStartTime().getTime())
									return -1;
								return 0;
							}
						});
						// buildSchedules turns the sorted schedules into list rows for this day.
						group.schedules = GroupAllScheduleList.buildSchedules(GroupSingleScheduleList.this,
								schedules,dayDate);
						result.add(group);
					}
				}
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the main thread before doTask starts, so goToDate and initDates see that a
			// load is in progress.
			loading = true;
		}
	}

	/**
	 * Header rows are ignored, and only schedule rows open a preview.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Logs an analytics event before resolving the row.
			MobclickAgent.onEvent(GroupSingleScheduleList.this,"5'9_GroupSingleScheduleList","打开日程");
			Object item = adapter.getItem(position);
			if (item != null && item instanceof ScheduleListItem)
				openSchedulePreview((ScheduleListItem) item);
		}
	};


	private void openSchedulePreview(ScheduleListItem item) {
		// Items whose local id is -1 open nothing; the others pass their id and uuid to the
		// preview screen.
		if (item.getLocalId() != -1) {
			Intent intent = new Intent(GroupSingleScheduleList.this,
					GroupSchedulePreviewActivity.class);
			intent.putExtra("id", item.getId());
			intent.putExtra("uuid", item.getUuid());
			startActivity(intent);
		}
	}

	/**
	 * Any broadcast with the group update action resets the cursors and reloads from today, which
	 * drops the days already paged in.
	 */
	class ScheduleUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.coco.action.group.schedule.update")){
				initDates();
			}
		}
	}

	public void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.coco.action.group.schedule.update");
		registerReceiver(updateReceiver, filter);
	}
	/**
	 * Both branches end in setBitmaps with the scaled picture and its copy from
	 * Blur.blurOrOriginal, and scaling uses backgroundLayout's width and height at the moment of
	 * the call.
	 */
	private void loadBackground(String picUrl) {
		if (picUrl==null||picUrl.equals("")) {
			BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.group_calendar_default_bg);
			backgroundBitmap = BitmapUtils.scaleBitmap(GroupSingleScheduleList.this, drawable.getBitmap(),
					backgroundLayout.getWidth(), backgroundLayout.getHeight(), 0);
			blurredBitmap = Blur.blurOrOriginal(GroupSingleScheduleList.this, backgroundBitmap);
			backgroundLayout.setBitmaps(backgroundBitmap, blurredBitmap);
		} else {
			// With a URL, the image loads asynchronously through the shared ImageLoader. The
			// failure and cancel callbacks do nothing, so in those cases the background is left as
			// it was.
			ImageLoader.getInstance().loadImage(
					picUrl,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							// A completed load without a bitmap falls back to the bundled default
							// picture.
							if (loadedImage == null) {
								BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.group_calendar_default_bg);
								backgroundBitmap = BitmapUtils.scaleBitmap(GroupSingleScheduleList.this, drawable.getBitmap(),
										backgroundLayout.getWidth(), backgroundLayout.getHeight(), 0);
							} else {
								backgroundBitmap = BitmapUtils
										.scaleBitmap(GroupSingleScheduleList.this,
												loadedImage,backgroundLayout.getWidth(), backgroundLayout.getHeight(), 0);
							}
							blurredBitmap = Blur.blurOrOriginal(GroupSingleScheduleList.this, backgroundBitmap);
							backgroundLayout.setBitmaps(backgroundBitmap, blurredBitmap);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		}
	}

	/**
	 * Flattens groupSchedules into header and schedule rows on every call, keeping no copy of the
	 * data, so it always reflects the shared list.
	 */
	private class ScheduleListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Set by getItem to the group index and the in-group index of the last row it looked up.
		 */
		int groupIndex, itemIndex;
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		public ScheduleListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * A linear scan over header rows only, comparing calendar days, that returns the flat
		 * position of the first match or -1. Each getItemViewType call walks the groups again
		 * through getItem.
		 */
		public int findPositionOfDate(Calendar day) {
			int count = getCount();
			boolean found = false;
			Calendar daycalendar = Calendar.getInstance();
			int i = 0;
			while (i < count) {
				if (getItemViewType(i) == 0) {
					daycalendar = ((DayGroup) getItem(i)).date;
					found = DateUtils.isSameDay(day,daycalendar);
					if (found)
						break;
				}
				i ++;
			}
			return !found ? -1 : i;
		}

		@Override
		public int getCount() {
			// One row for each group header plus one for each schedule.
			int count = groupSchedules.size();
			for (DayGroup g : groupSchedules)
				count += g.schedules.size();
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Walks the groups, spending one position on each header and then on that group's
			// items. With groups of 2 and 3 items, position 4 passes A (4-1 is 3, not below 2, and
			// minus 2 leaves 1), then in B 1-1 is 0 and selects B's first item. Past the end it
			// returns null.
			for (int i = 0; i < groupSchedules.size(); i ++) {
				DayGroup g = groupSchedules.get(i);
				if (position == 0) {
					groupIndex = i;
					itemIndex = 0;
					return g;
				}
				position --;
				if (position < g.schedules.size()) {
					groupIndex = i;
					itemIndex = position;
					return g.schedules.get(position);
				}	
				position -= g.schedules.size();
			}
			return null;
		}

		/**
		 * Sorts the given list in place and returns that same list.
		 */
		public List<DayGroup> sortGroups(
				List<DayGroup> listGroups) {
			GroupDayComparator groupComparator = new GroupDayComparator();
			Collections.sort(listGroups, groupComparator); 
			return listGroups;
		}
		/**
		 * Positions are flattened across groups: each DayGroup takes one row for its header,
		 * followed by one row per item. For example, groups with 2 and 3 items give positions 0
		 * (header A), 1-2 (A's items), 3 (header B) and 4-6 (B's items). The count is 7.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is a header and 1 is anything else, including the null returned past the end.
			Object item = getItem(position);
			return (item instanceof DayGroup) ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two types above so the list recycles header views and schedule views
			// separately.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			switch (getItemViewType(position)) {
			case 0:
				// Because of getViewTypeCount, convertView here is only ever a recycled view of
				// the same type.
				view = buildHeaderView(convertView, position);
				break;
			case 1:
				view = buildScheduleView(position, convertView);
				break;
			}
			return view;
		}

		private View buildHeaderView(View convertView, int position) {
			TextView view = null;
			// New headers are plain TextViews sized in dp, 23 high with 13.4 of left padding, and
			// scaled by density.
			if (convertView == null) {
				view = new TextView(GroupSingleScheduleList.this);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						(int) (23 * density));
				view.setLayoutParams(params);
				view.setGravity(Gravity.CENTER_VERTICAL);
				view.setPadding((int) (13.4f * density), 0, 0, 0);
				view.setTextSize(13.4f);
				// The text is white at about 40% alpha over a white fill at about 10% alpha.
				view.setTextColor(Color.parseColor("#66ffffff"));
				view.setBackgroundColor(Color.parseColor("#19ffffff"));
				convertView = view;
			} else {
				view = (TextView) convertView;
			}
			DayGroup groupItem = (DayGroup) getItem(position);
			Calendar cl = Calendar.getInstance();
			cl.setTime(groupItem.date.getTime());
			String lunar = new LunarDate(cl).getLunarText();
			String weekDay = DateUtil.getWeekDayName(cl.get(Calendar.DAY_OF_WEEK));
			String latestTime = "";
			String time = dateFormat.format(groupItem.date.getTime());
			// The text reads as month and day, then the lunar text and weekday in parentheses;
			// latestTime is always empty here.
			view.setText(time + "  " + "("+lunar+" "+weekDay+ ")" + latestTime);
			return convertView;
		}


		private View buildScheduleView(int position, View convertView){

			ScheduleViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.group_single_cal_list_item_schedule_layout,
						null);
				viewHolder = new ScheduleViewHolder();
				viewHolder.summaryView = (TextView) convertView
						.findViewById(R.id.summary);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				viewHolder.endTimeView = (TextView) convertView
						.findViewById(R.id.end);
				viewHolder.dashLine = (View) convertView
						.findViewById(R.id.dash_line);
				viewHolder.iconView = (ImageView) convertView
						.findViewById(R.id.icon);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ScheduleViewHolder) convertView.getTag();	
			}
			// The dashed connector is hidden for the first schedule under a header and shown
			// between schedules of the same day.
			if (position > 0 && getItemViewType(position - 1) == 0)
				viewHolder.dashLine.setVisibility(View.INVISIBLE);
			else
				viewHolder.dashLine.setVisibility(View.VISIBLE);
			ScheduleListItem item = (ScheduleListItem) getItem(position);
			String s = "";
			// Both schedule icon ids draw a clock face for the start time, with a radius of half
			// the icon height; any other id is decoded, recolored white and drawn at alpha 95.
			if (item.getIconResId() == R.drawable.info_list_icon_schedule) {
				viewHolder.iconView
				.setImageDrawable(new ClockDrawable(
						GroupSingleScheduleList.this, new Date(item
								.getStartTime()), getResources().getColor(
								R.color.group_list_item_alarm),
								getResources()
								.getDimension(
										R.dimen.info_list_item_schedule_icon_height) / 2));
			} else if (item.getIconResId() == R.drawable.info_list_icon_schedule_conflict) {
				viewHolder.iconView
				.setImageDrawable(new ClockDrawable(
						GroupSingleScheduleList.this, new Date(item
								.getStartTime()), getResources().getColor(
								R.color.group_list_item_alarm),
								getResources()
								.getDimension(
										R.dimen.info_list_item_schedule_icon_height) / 2));
			} else {
				SoftReference<Bitmap> scaledIcon = new SoftReference<Bitmap>(
						BitmapFactory.decodeResource(getResources(),
								item.getIconResId()));
				if(scaledIcon ==null) {
					scaledIcon=new SoftReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.allday_4));
				}	
				Bitmap icon = BitmapUtils.recolorBitmap(scaledIcon.get(),
						Color.parseColor("#ffffff"));
				viewHolder.iconView.setImageBitmap(icon);
				viewHolder.iconView
				.setAlpha(95);
			}
			s = item.getTitle();
			viewHolder.titleView.setText(s);
			s = item.getSummary();
			viewHolder.summaryView.setText(s);
			s = item.getEndText();
			viewHolder.endTimeView.setText(s);
			return convertView;
		}

		/**
		 * The holder is stored in the row's tag so that recycled rows skip the findViewById
		 * lookups.
		 */
		class ScheduleViewHolder extends ViewHolderBase {
			TextView endTimeView;
		}
		class ViewHolderBase {
			TextView titleView;
			TextView summaryView;
			View dashLine;
			ImageView iconView;
		}
	}

}
