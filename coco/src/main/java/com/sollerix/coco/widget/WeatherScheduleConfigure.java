/*
 * Runs a configuration screen for a 4x3 weather-schedule widget. It shows a header with three
 * exclusive options above a list of five fixed calendars with checkmarks. On confirm it saves the
 * checked calendar ids and the chosen option to the "widgetScheduleWeather4x3" preferences,
 * redraws the widget through WeatherScheduleWidget4x3.updateWidget and returns RESULT_OK with the
 * widget id. onCreate sets RESULT_CANCELED first, so cancelling or backing out returns that
 * result. It finishes at once if no valid widget id arrived. Row clicks go to an
 * ItemToggleListener built with this activity.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherScheduleConfigure extends BaseActivity
		implements View.OnClickListener {
	// The ids of the widget's fixed calendar rows (the list below sets them): schedules, birthdays, to-dos, system calendar.
	public static final long scheduleCalendarId = 11, birthdayCalendarId = -1, todoCalendarId = 22, systemCalendarId = 33;


	/**
	 * One calendar row. selected controls its checkmark and whether joinCheckedIds includes its
	 * id; loadScheduleItems always sets pinned to false.
	 */
	class ScheduleItem {
		long id;
		boolean pinned;
		String title;
		boolean selected;
	}
	List<ScheduleItem> scheduleItems = new ArrayList<ScheduleItem>();
	/**
	 * getView overwrites this with the row it is currently drawing.
	 */
	private ScheduleItem selectedItem = null;
	private ListView listView;
	ScheduleAdapter adapter;
	SharedPreferences prefs;
	/**
	 * This starting value is replaced in initViews by the stored preference, which defaults to 0.
	 */
	int selectedPosition = 1;
	private RelativeLayout option0Layout;
	private RelativeLayout option1Layout;
	private RelativeLayout option2Layout;
	private View headerView;
	/**
	 * AppWidgetManager.INVALID_APPWIDGET_ID is 0, so this stays invalid until onCreate reads a
	 * real id from the extras.
	 */
	int appWidgetId = 0;
	private ImageView icon0,icon1,icon2;
	
	/**
	 * The save listener uses prefs, which initViews assigns only after this method returns. That
	 * is only safe because a click cannot arrive before initViews finishes.
	 */
	private void initButtons()
	{
		Button save_button = (Button) findViewById(R.id.widget_oper_ok);
		save_button.setBackgroundColor(0x00000000);
		save_button.setText("确定");
		save_button.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            // 保存本地设置
	    		SharedPreferences.Editor editor = prefs.edit();
				// This is a comma list with a trailing comma; the defaults give "11,-1,55,22,".
				// trim() does not remove the comma, and an empty string means nothing is checked.
				// Stored under "cids", the key WeatherScheduleWidget4x3 reads.
				editor.putString("cids", joinCheckedIds());
				// Stores the header option, which onClick keeps at 0, 1 or 2.
				editor.putInt("selectedPosition", selectedPosition);
				// commit() writes synchronously, so the values are stored before finishWithResult
				// asks the widget to redraw.
				editor.commit();			

	            finishWithResult();
	        }
		});
		
		Button cancel_button= (Button) findViewById(R.id.widget_oper_cancel);
		cancel_button.setBackgroundColor(0x00000000);
		cancel_button.setText("取消");
		cancel_button.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            // Finishing here leaves the RESULT_CANCELED set in onCreate.
	            finish();
	        }
		});

		Button widget_oper_title = (Button) findViewById(R.id.widget_oper_title);
		widget_oper_title.setText("桌面插件设置");
	}
	
	/**
	 * Builds the five fixed calendar rows and preselects every id except 33. A row is added only
	 * when isPublicEnabled() returns false. Saved choices are not read back here, so every opening
	 * starts from this default selection.
	 */
	private void loadScheduleItems()
	{
		// 构造可选择的日历列表
		List<com.sollerix.android.calendar365.calendar.CalendarData> calendars = new ArrayList<com.sollerix.android.calendar365.calendar.CalendarData>();

		calendars.clear();
		com.sollerix.android.calendar365.calendar.CalendarData dbInfo;
		
		dbInfo = new com.sollerix.android.calendar365.calendar.CalendarData();
		dbInfo.setCalendarId(11);
		dbInfo.setTitle("我的日程");
		dbInfo.setPublic(false);
		calendars.add(dbInfo);
		dbInfo = new com.sollerix.android.calendar365.calendar.CalendarData();
		dbInfo.setCalendarId(-1);
		dbInfo.setTitle("我的生日");
		dbInfo.setPublic(false);
		calendars.add(dbInfo);
		dbInfo = new com.sollerix.android.calendar365.calendar.CalendarData();
		dbInfo.setCalendarId(55);
		dbInfo.setTitle("我的纪念日");
		dbInfo.setPublic(false);
		calendars.add(dbInfo);
		dbInfo = new com.sollerix.android.calendar365.calendar.CalendarData();
		dbInfo.setCalendarId(22);
		dbInfo.setTitle("我的待办");
		dbInfo.setPublic(false);
		calendars.add(dbInfo);
		dbInfo = new com.sollerix.android.calendar365.calendar.CalendarData();
		dbInfo.setCalendarId(33);
		dbInfo.setTitle("系统日历");
		dbInfo.setPublic(false);
		calendars.add(dbInfo);
		
		ScheduleItem item;
		for (com.sollerix.android.calendar365.calendar.CalendarData data : calendars) {
			item = new ScheduleItem();
			item.id = data.getCalendarId();
			if(data.getCalendarId()==22 || data.getCalendarId()==55 || data.getCalendarId()==11 || data.getCalendarId()==-1){
				item.selected = true;
				
			}
			else {
				item.selected = false;				
			}
			item.title = data.getTitle();
			item.pinned = false;
			// scheduleItems is appended to and never cleared, so this must run only once per
			// activity; initViews calls it once.
			if(!data.isPublicEnabled())scheduleItems.add(item);
		}
	}
	
	/**
	 * Walks the rows in list order and appends the id and a comma for each selected row.
	 */
	final String joinCheckedIds() {
		String stringId = "";
		for (ScheduleItem item : scheduleItems) {
			if (item.selected) {
				stringId += (item.id + ",");
			}
		}
		stringId = stringId.trim();
		return stringId;
	}

	/**
	 * The rows are loaded before the separator check and the adapter are set up, because both
	 * depend on scheduleItems.
	 */
	private void initViews() {
		setContentView(R.layout.weather_schedule_configure);
        
		loadScheduleItems();
		
		// 按钮
		initButtons();

		prefs = this.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
		
		selectedPosition = prefs.getInt("selectedPosition", 0);
		
		headerView = LayoutInflater.from(this).inflate(R.layout.weather_schedule_configure_header, null);

		option0Layout = (RelativeLayout) headerView.findViewById(R.id.option0_layout);
		option1Layout = (RelativeLayout) headerView.findViewById(R.id.option1_layout);
		option2Layout = (RelativeLayout) headerView.findViewById(R.id.option2_layout);

		option0Layout.setOnClickListener(this);
		option1Layout.setOnClickListener(this);
		option2Layout.setOnClickListener(this);

		icon0 = (ImageView) headerView.findViewById(R.id.option0_icon);
		icon1 = (ImageView) headerView.findViewById(R.id.option1_icon);
		icon2 = (ImageView) headerView.findViewById(R.id.option2_icon);


		// 横线分隔
		TextView separatorView = (TextView) headerView.findViewById(R.id.separator_view);
		// An empty calendar list hides the separator under the header.
		if (scheduleItems.size() == 0) {
			separatorView.setVisibility(View.GONE);
		} else {
			separatorView.setVisibility(View.VISIBLE);
		}

		// The blue circle marks the stored option. A value outside 0–2 leaves all three circles
		// black.
		if (selectedPosition==0){
			icon1.setBackgroundResource(R.drawable.black_circle);
			icon0.setBackgroundResource(R.drawable.blue_circle);
			icon2.setBackgroundResource(R.drawable.black_circle);
		}else if (selectedPosition==2){
			icon0.setBackgroundResource(R.drawable.black_circle);
			icon1.setBackgroundResource(R.drawable.black_circle);
			icon2.setBackgroundResource(R.drawable.blue_circle);

		}else if (selectedPosition==1){
			icon0.setBackgroundResource(R.drawable.black_circle);
			icon1.setBackgroundResource(R.drawable.blue_circle);
			icon2.setBackgroundResource(R.drawable.black_circle);
		}else {
			icon0.setBackgroundResource(R.drawable.black_circle);
			icon1.setBackgroundResource(R.drawable.black_circle);
			icon2.setBackgroundResource(R.drawable.black_circle);
		}
		
		adapter = new ScheduleAdapter(this);

		listView = (ListView) findViewById(R.id.schedule_list);
		// The header is added before setAdapter and is not selectable. Because of it, ListView
		// click positions are one higher than the matching scheduleItems index.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemToggleListener(this));
	}
	
	/**
	 * Redraws the widget through a new WeatherScheduleWidget4x3 instance, then returns RESULT_OK
	 * with the widget id so the host keeps the widget.
	 */
	final void finishWithResult() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		WeatherScheduleWidget4x3 weatherScheduleWidget4x3 = new WeatherScheduleWidget4x3();
		weatherScheduleWidget4x3.updateWidget(this, appWidgetManager, appWidgetId);

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	public class ScheduleAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		private int selectedIndex = -1;

		public ScheduleAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		

		@Override
		public int getCount() {
			return scheduleItems.size();
		}

		@Override
		public Object getItem(int position) {
			return scheduleItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			// A new row is inflated only when no recycled view is given; a recycled row reuses the
			// ViewHolder stored in its tag.
			if (row == null) {
				row = inflater.inflate(R.layout.weather_schedule_configure_row, null);
				holder = new ViewHolder();
				holder.rowLayout = (RelativeLayout) row
						.findViewById(R.id.weather_schedule_row_layout);
				holder.titleView = (TextView) row.findViewById(R.id.weather_schedule_row_title);
				holder.checkView = (ImageView) row.findViewById(R.id.weather_schedule_row_checkbox);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			if (scheduleItems != null) {
				selectedItem = scheduleItems.get(position);
				holder.titleView.setText(selectedItem.title);
				if (selectedItem.selected) {
					holder.checkView.setBackgroundResource(R.drawable.blue_circle);
				} else {
					holder.checkView.setBackgroundResource(R.drawable.black_circle);
				}
			}

			return row;
		}

		class ViewHolder {
			RelativeLayout rowLayout;
			ImageView checkView;
			TextView titleView;
		}
	}


	/**
	 * The window feature is requested before super.onCreate and before initViews calls
	 * setContentView, since a window feature must be requested before content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		super.onCreate(savedInstanceState);

		setResult(RESULT_CANCELED);

		// The views are built before the id check, so they exist even when the activity finishes
		// at once.
		initViews();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
	}

	/**
	 * Marks one header option and records it in selectedPosition. The choice is kept in memory
	 * only, until the save button writes it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.option1_layout:
				icon0.setBackgroundResource(R.drawable.black_circle);
				icon1.setBackgroundResource(R.drawable.blue_circle);
				icon2.setBackgroundResource(R.drawable.black_circle);
				selectedPosition = 1;
				break;
			case R.id.option0_layout:
				icon1.setBackgroundResource(R.drawable.black_circle);
				icon0.setBackgroundResource(R.drawable.blue_circle);
				icon2.setBackgroundResource(R.drawable.black_circle);
				selectedPosition = 0;
				break;
			case R.id.option2_layout:
				icon0.setBackgroundResource(R.drawable.black_circle);
				icon1.setBackgroundResource(R.drawable.black_circle);
				icon2.setBackgroundResource(R.drawable.blue_circle);
				selectedPosition = 2;
				break;
		}
	}
}
