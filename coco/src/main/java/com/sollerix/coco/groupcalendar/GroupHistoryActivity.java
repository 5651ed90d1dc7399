/*
 * Shows a group calendar's past events in an expandable list, loading backward one 30-day window
 * at a time. Each onResume rebuilds the list, resets the date cursor to now and calls refresh,
 * which starts the first load with clear set. setCalendarData merges a loaded result, gathers
 * owner ids into a set shared by every instance of this screen, and requests creator details when
 * that set has grown. It then moves currentDate back 30 days for the next page. loadNextPage and
 * updateFooter use the loading, noMoreData and emptyLoadCount fields to chain further loads when
 * windows come back empty.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.entities.ScheduleGroup;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.StringUtils;
import com.sollerix.coco.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GroupHistoryActivity extends BaseActivity {
	DayEvents calendarData;

	AccountManager headerAdapter;
	float density;
	private int ownerCount; // owner id count when the creators were last requested
	GroupHistoryAdapter adapter;
	ArrayList<ScheduleUser> users;
	private ScheduleDao calendarDb;
	private Calendar365 calendar;
	MyExpandableListView listView;

	Calendar currentDate = Calendar.getInstance();

	/**
	 * Static, so ids gathered by any instance of this screen stay in the set for the life of the
	 * process and feed every later creators request.
	 */
	private static volatile HashSet<Long> ownerIds = new HashSet<Long>();
	static volatile HashMap<Long, String> ownerNames = new HashMap<Long, String>();
	static volatile HashMap<Long, String> ownerIcons = new HashMap<Long, String>();
	private static HistoryCreatorsTask loadCreatorsTask;

	long calendarId;

	private String bgUrl;
	private ImageView headerImage;
	private HistoryUpdateReceiver updateReceiver = new HistoryUpdateReceiver(this);
	private boolean receiverRegistered;
	private int emptyLoadCount = 0;
	private ImageLoader bgImageLoader;

	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7f030060);
        Intent intent=getIntent();
        if(intent!=null){
            // Long.MIN_VALUE marks a missing "id" extra; the calendar is looked up before this
            // check.
            calendarId=intent.getLongExtra("id", Long.MIN_VALUE);
            calendarDb=new ScheduleDao(this);
            calendar=calendarDb.getCalendar(calendarId);

			if(calendarId == Long.MIN_VALUE){
				finish();
				return;
			}
        }
		bgUrl = StringUtils.getBackgroundUrl(calendar.getTheme(), this);
		headerAdapter = new AccountManager(this);
		initData();
		initImageLoader();
        initButtons();
	}
	@Override
    protected void onResume() {
        super.onResume();
        currentDate = Calendar.getInstance();
        
    	initListView();
		
		refresh();
    }
    
    private void initData() {
    	calendarId = getIntent().getLongExtra("id", Long.MIN_VALUE);
		headerImage = (ImageView) findViewById(R.id.GroupHead);
	}

	private void initImageLoader() {
		density = getResources().getDisplayMetrics().density;
		imageLoader = ImageLoader.getInstance();
		// Avatar style: round corners of 35 dp scaled by density, RGB_565 bitmaps, memory and disk
		// caching, and the same placeholder for an empty or failed URI.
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
    
    private View footerView;

	private void initListView() {
		listView = (MyExpandableListView) findViewById(R.id.listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.a7f03008e, listView, false);
		listView.setHeaderView(view);
		listView.setOnChildClickListener(childClickListener);
		listView.setOnGroupClickListener(groupClickListener);
		listView.setOnScrollListener(scrollListener);
		//设置footer视图
		footerView = inflater.inflate(R.layout.a7f03008d, null);
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		// The adapter is created anew on each onResume, so its groups are expanded here and again
		// after every merge in setCalendarData.
		adapter = new GroupHistoryAdapter(this,this);
		
		listView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	AbsListView.OnScrollListener scrollListener = new HistoryScrollListener(this);

	/**
	 * Uses currentDate, which setCalendarData has already moved back 30 days, and appends rather
	 * than clears. The guards stop a second request while one is running or after the end was
	 * reached.
	 */
	final void loadNextPage(){
		if(noMoreData)
			return;
		if(loading)
			return;
		loadSchedules(calendarId, false, currentDate, false);
	}
	
	ExpandableListView.OnChildClickListener childClickListener = new HistoryChildClickListener(this);
	ExpandableListView.OnGroupClickListener groupClickListener = new HistoryGroupClickListener(this);

    private void initButtons() {
    	Button b = (Button) findViewById(R.id.buttonToday);
		b.setText(R.string.a7f080268);

		b = (Button) findViewById(R.id.buttonBack);
		b.setBackgroundResource(R.drawable.a7f02002e);
		b.setOnClickListener(new HistoryBackClickListener(this));
		
		((ImageView) findViewById(R.id.buttonForward)).setVisibility(View.INVISIBLE);
		
		((ImageView) findViewById(R.id.new_add)).setVisibility(View.GONE);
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
     * onResume has just set currentDate to now, so without a "from" extra the first window ends
     * one day ago; with it, the window ends at the passed time.
     */
    private void refresh(){
    	calendarId = getIntent().getLongExtra("id", Long.MIN_VALUE);
    	long from = getIntent().getLongExtra("from", Long.MIN_VALUE);
    	
    	if(from != Long.MIN_VALUE)
    		currentDate.setTimeInMillis(from);
    	else
    		currentDate.add(Calendar.DATE, -1);
    	
    	if(calendarId == Long.MIN_VALUE){
    		finish();
    	}else{
    		bgImageLoader = ImageLoader.getInstance();
    		if (bgUrl != null && !bgUrl.equals("")) {
    			bgImageLoader.displayImage(bgUrl, headerImage);
    		}
    		// clear is true here, so the result replaces any earlier data and creators are to be
    		// loaded.
    		loadSchedules(calendarId, true, currentDate, true);
    		
    		registerUpdateReceiver();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	unregisterUpdateReceiver();
    	
    	super.onDestroy();
    }
	
    private boolean noMoreData;
    
    /**
     * With clear set, or on the first result, the new data replaces the old; otherwise it is
     * appended. The owner scan then runs over every merged group, not just the new ones.
     */
    final void setCalendarData(DayEvents calendarData, boolean clear){
		
		if(clear || this.calendarData == null){
			this.calendarData = calendarData;
		}else{
			this.calendarData.append(calendarData);
		}
		
		List<ScheduleGroup> groups = this.calendarData.getGroups();
		List<EventItem> list;
		for(int a = 0;a<groups.size();a++){
			list = groups.get(a).getItems();
			for(int b = 0;b<list.size();b++){
				long ownerId = list.get(b).schedule.getOwnerId();

				ownerIds.add(ownerId);
			}
		}
		LogUtils.log("append ", "mOwinIdSetSize  = " +ownerIds.size());
		// A request goes out only when the shared set has grown since the last one. Example: a
		// first page with owners 5 and 7 moves the size from 0 to 2 and requests; a next page with
		// only owner 7 keeps it at 2 and sends nothing.
		if (groups.size() != 0 && ownerCount != ownerIds.size()) {
			startLoadCreators();
			ownerCount = ownerIds.size();
		}
		
		int groupSize = adapter.getGroupCount();
		if(groupSize == 0)
			listView.setVerticalScrollBarEnabled(false);
		for(int i = 0;i<groupSize;i++){
			listView.expandGroup(i);
		}
		
		// Steps the cursor back for the next page, so a window ending on day 100 is followed by
		// one ending on day 70.
		currentDate = minusThirtyDays(currentDate);
    }

	private void startLoadCreators() {
		String url = buildCreatorsUrl();
		loadCreatorsTask = new HistoryCreatorsTask(this, this, url);
		loadCreatorsTask.start();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns a new Calendar 30 days earlier; the argument is left unchanged.
	 */
	public Calendar minusThirtyDays(Calendar calendar) {
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(calendar.getTime());
        nextCalendar.add(Calendar.DATE, -30);
        return nextCalendar;
    }
	
	/**
	 * Joins the owner ids with commas in HashSet order, so ids 3 and 9 give "ownerIds=3,9" or
	 * "ownerIds=9,3". The final delete drops the trailing comma; with an empty set it would drop
	 * the "=" instead.
	 */
	private String buildCreatorsUrl(){	
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://api.calendar.example/schedule/getCreators.do");
		buffer.append("?isReturnHeader=1");

		buffer.append("&ownerIds=");
		for(Long lon : ownerIds){
			buffer.append(lon);
			buffer.append(",");
		}
		buffer.delete(buffer.length()-1, buffer.length());
		
		return buffer.toString();
	}

	boolean loading;
	final void loadSchedules(long calendarId, boolean clear, Calendar to, boolean needLoadCreator){
		// Set before the task starts so loadNextPage returns early while this load is outstanding.
		loading = true;
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
		if(listView != null){
			// A clearing load hides the list, while a paging load keeps it visible beneath the
			// footer.
			if(clear)
				listView.setVisibility(View.INVISIBLE);
			else
				listView.setVisibility(View.VISIBLE);
		}

		LoadEventsTask loader = new LoadEventsTask(this,clear,new HistoryLoadCallback(this, needLoadCreator));
		// needLoadCreator travels only into the callback; the task itself receives the id and the
		// window's end time in milliseconds.
		loader.execute(false, calendarId, to.getTimeInMillis(), true);
		
	}

	/**
	 * A null result clears noMoreData, removes the footer and hides it. A non-empty result resets
	 * the empty-window counter and removes the footer.
	 */
	void updateFooter(DayEvents newDayEvent) {
		if(newDayEvent != null){
			ProgressBar progressBar = (ProgressBar) footerView.findViewById(R.id.footer_progressBar);
			progressBar.setVisibility(View.VISIBLE);
			TextView textView = (TextView) footerView.findViewById(R.id.footer_tv);
			progressBar.setVisibility(View.GONE);
			int groupNum = newDayEvent.getGroups().size();
			if(groupNum == 0){
				// An empty window chains straight to the next one, and loading is dropped briefly
				// so loadNextPage passes its guard. The counter rises after each request. At 11
				// the footer shows the end text and noMoreData stops further pages, so at most 11
				// empty windows in a row trigger a new request.
				if (emptyLoadCount < 12) {
					loading = false;
					loadNextPage();
					loading = true;
					emptyLoadCount++;
					if(emptyLoadCount == 11){
						textView.setText(R.string.a7f08025a);
						noMoreData = true;
						listView.addFooterView(footerView);
						progressBar.setVisibility(View.GONE);
					}
				}
			}else{
				noMoreData = false;
				emptyLoadCount = 0;
				listView.removeFooterView(footerView);
			}
		}else{
			noMoreData = false;
			listView.removeFooterView(footerView);
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds every group and child view afresh and measures it with a spec of 0, which is
	 * MeasureSpec.UNSPECIFIED, so each reports its natural height. The footer counts only once the
	 * end has been reached.
	 */
	private int measureListHeight() {
		int totalHeight = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View groupView = adapter.getGroupView(i, true, null, listView);
			groupView.measure(0, 0);
			totalHeight += groupView.getMeasuredHeight();
			for (int j = 0; j < adapter.getChildrenCount(i); j++) {
				View childView = adapter.getChildView(i, j, false, null, listView);
				childView.measure(0, 0);
				totalHeight += childView.getMeasuredHeight();
			}
		}
		if (noMoreData) {
			footerView.measure(0, 0);
			totalHeight += footerView.getMeasuredHeight();
		}
		return totalHeight;
	}

	public void adjustListTopMargin() {
		float density = getResources().getDisplayMetrics().density;
		int listViewHeight = measureListHeight();
		int listParentHeight = getWindow().findViewById(android.R.id.content).getHeight();
		int topMargin;
		// A list shorter than the content area is pushed down, leaving 42.7 dp below it. Example:
		// density 2, an area of 1000 px and a list of 600 px give 1000 - 600 - 85 = 315.
		if (listViewHeight < listParentHeight) {
			topMargin = listParentHeight - listViewHeight - (int) (42.7 * density);
		} else {
			topMargin = 0;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		lp.topMargin = topMargin;
		listView.setLayoutParams(lp);
		listView.requestLayout();
	}
    
	public void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.schedule.update");
        registerReceiver(updateReceiver, filter);
        // The flag lets unregisterUpdateReceiver skip the call when nothing was registered.
        receiverRegistered = true;
    }
	
	public void unregisterUpdateReceiver() {
		if (receiverRegistered) {
			unregisterReceiver(updateReceiver);
			receiverRegistered = false;
		}
	}
	
	final void openSchedule(long scheduleId, long ownerId, String ownerName){
		// Opens the schedule with this calendar's name and the header background URL.
		EventActions.open(this, null, scheduleId, calendar.getName(), bgUrl);
	}
	
}
