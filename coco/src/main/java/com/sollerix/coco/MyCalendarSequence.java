/*
 * Lets the user reorder calendars in a drag-enabled list and save the new order. Loading follows
 * the same rule as the list screen: ids from the "calendarList" preferences come first, then any
 * calendar missing from them. Each calendar is copied into a CalendarSortItem held in calendars
 * and passed to the adapter. saveCalendarOrder writes the calendars list back as comma-separated
 * ids, in whatever order the list holds when it is called.
 */
package com.sollerix.coco;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.view.DragListener;
import com.sollerix.coco.view.TouchListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCalendarSequence extends ListActivity {
	List calendars;
	TouchListView listView;
	CalendarSortAdapter adapter = null;
	int position = 0;
	CalendarSortItem current;
	private Drawable icon;
	private DragListener dragListener = new SequenceDragListener(this);

    /**
     * The result depends only on the current field, set by the caller; index is not read. Special
     * ids come first, then "google", then other synced calendars, then color by completeness. An
     * unmatched color keeps the previous icon.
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
	 	else if(current.synced && !(current.accountType != null && current.accountType.equals("google")))
	 		icon = res.getDrawable(R.drawable.cal_sync);
	 	else
	 		if(current.complete){
	 			if(current.color == Calendar365.COLOR_BLUE)
	 				icon = res.getDrawable(R.drawable.calendar_blue3);
	 			else if(current.color == Calendar365.COLOR_PINK)
	 				icon = res.getDrawable(R.drawable.calendar_pink);
	 			else if(current.color == Calendar365.COLOR_GREEN)
	 				icon = res.getDrawable(R.drawable.calendar_green);
	 		}
	 		else{
	 			if(current.color == Calendar365.COLOR_BLUE)
	 				icon = res.getDrawable(R.drawable.calendar_blue);
	 			else if(current.color == Calendar365.COLOR_PINK)
	 				icon = res.getDrawable(R.drawable.calendar_pink_no_complete);
	 			else if(current.color == Calendar365.COLOR_GREEN)
	 				icon = res.getDrawable(R.drawable.calendar_green_no_complete);
	 		}
    	return icon;
    }
    
    /**
     * The buttons are looked up after loadCalendars because findViewById needs the content view
     * that loadCalendars sets.
     */
    private void refresh() {
    	loadCalendars();
    	initButtons();
    }

    /*
     * Saves the current calendar order to the "calendarList" preferences
     */
    final void saveCalendarOrder(){
		SharedPreferences sp = getSharedPreferences("calendarList",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String idList = "";
		int length = calendars.size();
		for(int i = 0; i < length; i++){
			// Each id is followed by a comma, so ids 5 and -1 give "5,-1,". trim leaves that
			// comma, and split(",") on load drops the trailing empty part, yielding "5" and "-1".
			// An empty list saves the empty string, which loading treats the same as no saved
			// order.
			idList = idList + ((CalendarSortItem)calendars.get(i)).id + ",";
		}
		editor.putString("id",idList.trim());
		editor.commit();
    }
    
    private void initButtons() {
        Button btn = (Button) findViewById(R.id.a7f06005f);
        btn.setBackgroundResource(R.drawable.a7f0202c8);
        btn.setOnClickListener(new OrderSaveListener(this));

        btn = (Button) findViewById(R.id.a7f060062);
        btn.setBackgroundResource(R.drawable.button_black);
        btn.setOnClickListener(new OrderCancelListener(this));
        
        btn = (Button) findViewById(R.id.btn_calendar_back);
        btn.setText(R.string.order_calendar_title);
        
    }

    public void loadCalendars() {
    	// requestWindowFeature must run before setContentView. onCreate reaches this line before
    	// super.onCreate.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.calendar_sort_layout);
    	// Each load replaces calendars with a new list, which setCalendars hands to the adapter
    	// once the list view is set up.
    	calendars = new ArrayList();
        adapter = new CalendarSortAdapter(this, this);
        
		List ordered = new ArrayList();
		SharedPreferences sp = getSharedPreferences("calendarList",Context.MODE_PRIVATE);
		String calendarId = sp.getString("id",null);
		
		if(calendarId != null && !calendarId.equals("")){
			CalendarDao dao = new CalendarDao(this);
			List temps = dao.getAllCalendars();
			String[] calendarIds = calendarId.split(",");
			int length = calendarIds.length;
			for(int i = 0; i < length; i++){
				// Every saved entry must parse as a long, or Long.parseLong throws. Unknown ids
				// add nothing, and a repeated id matches only once because its calendar is removed
				// from temps.
				long id = Long.parseLong(calendarIds[i]);
				for(Iterator itTemp = temps.iterator(); itTemp.hasNext();){
					Calendar365 li = (Calendar365)itTemp.next();
					if(li.getId() == id){
						ordered.add(li);
						temps.remove(li);
						break;
					}
				}
			}
			// calendars missing from the saved order go to the end
			if(temps.size() > 0)
				for(Iterator itTemp = temps.iterator(); itTemp.hasNext();){
					Calendar365 li = (Calendar365)itTemp.next();
					ordered.add(li);
				}
		}else{
			CalendarDao dao = new CalendarDao(this);
			ordered = dao.getAllCalendars();
		}
		
		for(Iterator itTemp = ordered.iterator(); itTemp.hasNext();){
			Calendar365 li = (Calendar365)itTemp.next();
			CalendarSortItem item =  new CalendarSortItem(this);
			item.id = li.getId();
			item.name = li.getName();
			item.color = li.getColor();
			item.accountType = li.getAccountType();
			item.complete = li.isComplete();
			item.synced = li.isSync();
			calendars.add(item);
		}
        // getListView returns the list view from calendar_sort_layout; the cast requires that view
        // to be a TouchListView.
        listView = (TouchListView)this.getListView();
        listView.setDragListener(dragListener);
        listView.setAdapter(adapter);
        listView.setDividerHeight(10);
        adapter.setCalendars(calendars);
	}

    /*
     * Builds the screen before the activity is created
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// refresh runs before super.onCreate, so the window feature request and the content view
		// are both set first.
		refresh();
		super.onCreate(savedInstanceState);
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
	}
}
