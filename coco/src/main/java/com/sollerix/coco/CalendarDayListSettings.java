/*
 * Lets the user choose which calendars show and how the day list marks them. Loading merges every
 * calendar from CalendarDao, except ids -2 and -3, with the stored CalendarSetting entries into
 * CalendarItem rows. The ListView is then sized to its full height inside a ScrollView. The result
 * starts as cancelled and becomes OK on leaving only when settingsChanged is true.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.f.CalendarSetting;
import com.sollerix.coco.f.CalendarSettingsStore;
import com.sollerix.android.calendar365.calendar.CalendarDao;

import java.util.ArrayList;
import java.util.List;

public class CalendarDayListSettings extends BaseActivity {

	ListView calendarListView;

	CalendarSettingsStore settingsManager;
	/**
	 * Package-visible; finishWithResult reports RESULT_OK only when it is true.
	 */
	boolean settingsChanged=false;
	private ImageView showIconOn;
	private ImageView showIconOff; 
	private ScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_daylist_settings);
		
		initTitleBar();
		initViews();
		
		loadCalendarList();
	}
	
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
	
	private void loadCalendarList() {
		// Cancelled is the default result until finishWithResult sees a change.
		setResult(RESULT_CANCELED);
		settingsManager=new CalendarSettingsStore(this);
		List<CalendarItem> calendars=new ArrayList<CalendarItem>();
		List<CalendarSetting> settings=settingsManager.getSettings();
		
		List<Calendar365> allCalendars=new CalendarDao(this).getAllCalendars();
		for(Calendar365 calendar:allCalendars) {
			// Calendars with ids -2 and -3 are left out of the list.
			if(calendar.getId()==-2||calendar.getId()==-3) continue;
			CalendarItem item=new CalendarItem(this);
			item.id=calendar.getId();
			item.originalName=calendar.getName();
			item.visible=false;
			// A calendar is syncable only when it is synced and not a Google account. The
			// comparison ignores case, and a null account type counts as non-Google.
			if(calendar.isSynced()&&(calendar.getAccountType()==null||!calendar.getAccountType().equalsIgnoreCase("google"))) {
				item.syncable=true;
			}
			else {
				item.syncable=false;
			}
			// Settings are matched by calendar id. A calendar with no setting stays hidden with no
			// display name; if several settings share an id, the last one wins.
			for(CalendarSetting setting:settings) {
				if(setting.calendarId==calendar.getId()) {
					item.visible=setting.visible;
					item.displayName=setting.displayName;
				}
			}
			calendars.add(item);
		}
		CalendarAdapter adapter=(CalendarAdapter)calendarListView.getAdapter();
		adapter.setItems(calendars);
		adapter.notifyDataSetChanged();
		// Runs after the adapter holds the new items, because the height is computed from its
		// count.
		setListViewHeight(calendarListView);
		scrollView.smoothScrollTo(0, 0);
		
		// Reapplies the stored mode, and updateViewMode also writes it back through setViewMode.
		updateViewMode(settingsManager.getViewMode());
	}
	
	/**
	 * Mode 0 puts the circle on the show-icon option and mode 1 puts it on the hide-icon option.
	 * Any other value leaves both icons unchanged, but it is still saved.
	 */
	void updateViewMode(int mode) {
		if(mode==0) {
			showIconOn.setImageResource(R.drawable.circle);
			showIconOff.setImageResource(R.drawable.dot);
		}
		else if(mode==1) {
			showIconOn.setImageResource(R.drawable.dot);
			showIconOff.setImageResource(R.drawable.circle);
		}
		settingsManager.setViewMode(mode);
	}
	
	final void finishWithResult(){		
		if(settingsChanged) {
			setResult(RESULT_OK);
		}
		finish();
	}
	
    private void initTitleBar(){
    	RelativeLayout titleBar=(RelativeLayout)findViewById(R.id.title);
		titleBar.setBackgroundResource(R.drawable.title_bar_bg);
		
		Button leftButton=(Button)findViewById(R.id.button_back);
		leftButton.setVisibility(View.GONE);
		
		Button rightButton=(Button)findViewById(R.id.button_Right);
		rightButton.setBackgroundResource(R.drawable.back_button_bg);
		rightButton.setOnClickListener(new DayListBackClickListener(this));
		
		Button titleButton=(Button)findViewById(R.id.title_text);
		titleButton.setText(R.string.calendarlist_menu_settings);
	}
	
	private void initViews(){
		LinearLayout showIconOnLayout=(LinearLayout)findViewById(R.id.layout_showIconOn);
		showIconOn=(ImageView)showIconOnLayout.findViewById(R.id.icon_showIconOn);
		showIconOnLayout.setOnClickListener(new ShowIconOnClickListener(this));
		LinearLayout showIconOffLayout=(LinearLayout)findViewById(R.id.layout_showIconOff);
		showIconOff=(ImageView)showIconOffLayout.findViewById(R.id.icon_showIconOff);
		showIconOffLayout.setOnClickListener(new ShowIconOffClickListener(this));
		scrollView=(ScrollView)findViewById(R.id.scroll_list);
		
		CalendarAdapter adapter=new CalendarAdapter(this, this);
		calendarListView=(ListView)findViewById(R.id.view_calendarList);
		calendarListView.setAdapter(adapter);
		calendarListView.setOnItemClickListener(new CalendarItemClickListener(this));
		calendarListView.setFocusable(false);
	}
	
	/**
	 * Gives the ListView an explicit height so that every row shows inside the ScrollView. Only
	 * the first row is measured, and the result is multiplied by the count. For example, a 60 px
	 * row plus a 1 px divider with 5 rows gives 305 px.
	 */
	public void setListViewHeight(ListView listView) {  
        // 获取ListView对应的Adapter    
        CalendarAdapter listAdapter = (CalendarAdapter) listView.getAdapter();     
        if (listAdapter != null) {
            int totalHeight = 0;    
            int count = listAdapter.getCount();  
            if (count > 0) {  
                View listItem = listAdapter.getView(0, null, listView);  
                // Both measure specs of 0 mean UNSPECIFIED, so the row reports its natural size.
                listItem.measure(0, 0);  // 计算子项 View 的宽高    
                totalHeight = listItem.getMeasuredHeight() + listView.getDividerHeight();  // 单个子项的高度加分隔线高度    
            }  
              
            ViewGroup.LayoutParams params = listView.getLayoutParams();    
            // With zero rows totalHeight stays 0, so the list collapses to height 0.
            params.height = totalHeight * count;  //调整 ListView 在布局中的高度  
            listView.setLayoutParams(params);    
        }
    }  
}
