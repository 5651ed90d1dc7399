/*
 * Lists the user's calendars in a specific order. Calendar ids saved as a comma-separated string
 * in the "calendarList" preferences come first, followed by any calendar that string lacks. Each
 * resume rebuilds the layout, reloads the items from CalendarDao, and reattaches the adapter, item
 * listener and buttons. Results from the screens started here set the calendarChanged and
 * calendarDeleted flags, which the back key turns into a result for the caller. A receiver for the
 * logout action is registered in onCreate only when a "cid" extra is present, and it is removed in
 * onDestroy.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import app.calendar.sync.CalendarStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the user's calendars in the order saved in the "calendarList" preferences.
 */
public class MyCalendarList extends Activity{
	CalendarListAdapter adapter;
	long calendarId;
	String calendarName;
	String[] calendarIds;
	private List calendars;
	private ListView listView;
	private int selectedIndex;
	CalendarStore store;
	List items = new ArrayList();
	MyCalendarListItem current = null;
	private Drawable icon;
	CalendarChangeReceiver receiver = new CalendarChangeReceiver(this);
	boolean calendarChanged = false ,calendarDeleted = false,isMain = false;
	
	/**
	 * The icon depends only on the current field, which the caller must set before calling; the
	 * index argument is not read. Ids -1, -2 and -3 get fixed icons first, then a "google" account
	 * type, then any other synced calendar, and last a color split by whether the calendar is
	 * complete. A color other than blue, pink or green leaves the icon field holding whatever
	 * drawable it had before.
	 */
	final Drawable getCalendarIcon(int index){
		Resources res = getResources();
    	if(current.id == -1)
            icon = res.getDrawable(R.drawable.tree_global);
    	else if(current.id == -2)
            icon = res.getDrawable(R.drawable.ic_launcher_section_section365);
    	else if(current.id == -3)
            icon = res.getDrawable(R.drawable.ic_launcher_section_cocobox);
        else if(current.accountType != null && current.accountType.equals("google"))
            icon = res.getDrawable(R.drawable.ic_launcher_calendar_google_calendar);
        else  if(current.synced && !(current.accountType != null && current.accountType.equals("google")))
            icon = res.getDrawable(R.drawable.cal_sync);
        else  if(current.complete){
            if(current.color == Calendar365.COLOR_BLUE)
                icon = res.getDrawable(R.drawable.calendar_blue3);
            else if(current.color == Calendar365.COLOR_PINK)
                icon = res.getDrawable(R.drawable.calendar_pink);
            else if(current.color == Calendar365.COLOR_GREEN)
                icon = res.getDrawable(R.drawable.calendar_green);
        }
        else  if(!current.complete){
            if(current.color == Calendar365.COLOR_BLUE)
                icon = res.getDrawable(R.drawable.calendar_blue);
            else if(current.color == Calendar365.COLOR_PINK)
                icon = res.getDrawable(R.drawable.calendar_pink_no_complete);
            else if(current.color == Calendar365.COLOR_GREEN)
                icon = res.getDrawable(R.drawable.calendar_green_no_complete);
        }
    	return icon;
	}
	
    /*
     * Sets up the list and the buttons of the screen
     */
	private void initViews() {
        initListView();
        initButtons();
    }

    /*
     * Asks for confirmation before deleting the calendar with the given id and position
     */
    final void confirmDelete(long index, int position) {
        new AlertDialog.Builder(this).setTitle(R.string.a7f07040f).setMessage(getString(R.string.a7f0701c9) + calendarName + getString(R.string.a7f0701ca))
                .setPositiveButton(R.string.a7f070421, new DeleteConfirmListener(this, index, position)).setNegativeButton(R.string.a7f070422, null).create().show();
    }

    /*
     * Rebuilds the list items from the saved calendar order and attaches the list listeners
     */
    private void initListView() {
    	setContentView(R.layout.calendar_list);
    	store = new CalendarStore(this);
    	loadCalendars();
    	// The launching "cid" is compared as text with the saved id strings, so selectedIndex is a
    	// position in the saved order, not in items. For example, with saved "4,9" and a cid of 9
    	// it becomes 1. If there is no match, selectedIndex keeps its earlier value.
    	String skey = String.valueOf(calendarId);
    	// calendarIds is set only when a saved order exists. With no saved order and no earlier
    	// load, it is still null here and the search is skipped.
    	int length = calendarIds == null ? 0 : calendarIds.length;
    	for(int i = 0; i < length; i++){
    		String s = calendarIds[i];
    		if(s != null && s.equals(skey)){
    			selectedIndex = i;
    			break;
    		}
    	}
        adapter = new CalendarListAdapter(this, this);
        listView = (ListView)findViewById(R.id.calendar_list);
        listView.setAdapter(adapter);
        listView.setDividerHeight(10);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setOnItemClickListener(new MyCalendarListItemClickListener(this));
    }

    /*
     * Deletes the calendar with the given id and position
     */
    final void deleteCalendar(long index, int position) {
    	DeleteCalendarTask task = new DeleteCalendarTask(this, index, position);
    	task.execute();
	}

    /*
     * Reads the saved calendar order from the preferences and builds the list items
     */
    private void loadCalendars() {
    	// This runs on every resume, so clearing items first keeps each calendar from being added
    	// again on each return to the screen.
    	items.clear();
    	SharedPreferences sp = getSharedPreferences("calendarList",Context.MODE_PRIVATE);
		String calendarId = sp.getString("id",null);
		if(calendarId != null && !calendarId.equals("")){
			calendars = new ArrayList();
			CalendarDao dao = new CalendarDao(this);
			List temps = dao.getAllCalendars();
			// For example, saved "3,1" with DAO calendars 1, 2 and 3 gives the order 3, 1, then 2.
			// Every entry must parse as a long, or Long.parseLong throws. An id that no calendar
			// has adds nothing.
			calendarIds = calendarId.split(",");
			int length = calendarIds.length;
			for(int i = 0; i < length; i++){
				long id = Long.parseLong(calendarIds[i]);
				for(Iterator itTemp = temps.iterator(); itTemp.hasNext();){
					Calendar365 li = (Calendar365)itTemp.next();
					if(li.getId() == id){
						calendars.add(li);
						// Removing the match and then breaking at once keeps the iterator from
						// being used after the change. It also means an id repeated in the string
						// finds nothing the second time, so no calendar appears twice.
						temps.remove(li);
						break;
					}
				}
			}
			// calendars missing from the saved order go to the end
			if(temps.size() > 0)
				for(Iterator itTemp = temps.iterator(); itTemp.hasNext();){
					Calendar365 li = (Calendar365)itTemp.next();
					calendars.add(li);
				}
		}else{
			CalendarDao dao = new CalendarDao(this);
			calendars = dao.getAllCalendars();
		}
		// Copies each calendar's fields into a MyCalendarListItem, keeping the final order built
		// above.
		for(Iterator itTemp = calendars.iterator(); itTemp.hasNext();){
			Calendar365 li = (Calendar365)itTemp.next();
			MyCalendarListItem item =  new MyCalendarListItem(this);
			item.id = li.getId();
			item.name = li.getName();
			item.color = li.getColor();
			item.accountType = li.getAccountType();
			item.complete = li.isComplete();
			item.synced = li.isSync();
			item.description = li.getDescription();
			items.add(item);
		}
	}

    /*
     * Sets up the look and the listeners of the buttons
     */
    private void initButtons() {
        Button addBtn = (Button) findViewById(R.id.btn_calendar_new);
        addBtn.setText(R.string.btn_add_calendar);
        addBtn.setTextColor(Color.parseColor("#ffffff"));
        addBtn.setBackgroundResource(R.drawable.button_red);
        addBtn.setOnClickListener(new AddCalendarListener(this));
        ((Button) findViewById(R.id.btn_calendar_order)).setOnClickListener(new ManageCalendarListener(this));
        Button backBtn = (Button) findViewById(R.id.btn_calendar_back);
        backBtn.setText(R.string.btn_back_cn);
    }

    /*
     * Handles the results of the screens started from here
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case 1:
			// Request 1: on success this marks the list as changed. It reads "id" from this
			// activity's own launching intent, not from data, so calendarId becomes Long.MIN_VALUE
			// when that intent has no "id" extra.
			if(resultCode == RESULT_OK){
				calendarChanged = true;
				Intent i = getIntent();
				calendarId = i.getLongExtra("id",Long.MIN_VALUE);
				if(calendarId == Long.MIN_VALUE)
					break;
			}
			break;
		case 2:
			// Request 2: on success this returns result code 6 with id -3 to the caller and closes
			// this screen right away.
			if(resultCode == RESULT_OK){
				Intent _i = new Intent();
				_i.putExtra("id", Long.valueOf("-3"));
				setResult(6, _i);
				finish();
			}
			break;
		case 3:
			// Request 3 follows request 1 but sets the deletion flag instead.
			if(resultCode == RESULT_OK){
				calendarDeleted = true;
				Intent i = getIntent();
				calendarId = i.getLongExtra("id",Long.MIN_VALUE);
				if(calendarId == Long.MIN_VALUE)
					break;
			}
			break;
		}
	}

    /*
     * Hides the title bar and registers the logout receiver
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// Without a "cid" extra the activity finishes before the receiver is registered. That is
		// why onDestroy catches IllegalArgumentException when unregistering.
		calendarId = i.getLongExtra("cid",Long.MIN_VALUE);
		if(calendarId == Long.MIN_VALUE){
			finish();
		}
		else{
			isMain = i.getBooleanExtra("isMain",false);
			IntentFilter filter=new IntentFilter();
			filter.addAction("coco.action.after.logout");
			registerReceiver(receiver, filter);
		}
	}

    /*
     * Unregisters the logout receiver
     */
	@Override
	protected void onDestroy() {
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// the receiver was never registered
			}
		}
		super.onDestroy();
	}
	
    /*
     * On back, passes the changes back to the caller
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// If both flags are set, setResult(1) runs last and replaces result code 2 and its id
			// extra. The back key is always consumed here, and other keys go to the default
			// handling.
			if(calendarChanged){
				Intent i = new Intent();
				i.putExtra("id", calendarId);
				setResult(2, i);
			}
			if(calendarDeleted){
				setResult(1);
			}
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
    @Override
    public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    // The views are rebuilt on every resume, not in onCreate, so returning from the add or
	    // order screens shows the reloaded list.
	    initViews();
	}
}
