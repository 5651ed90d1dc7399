/*
 * Configuration activity for a widget. A list view shows a header with three mode rows, and below
 * it a fixed set of calendars with check marks. initViews builds the calendar list, restores
 * selectedMode from the complexViewWidget4x4 preferences, and wires the header rows to onClick,
 * which moves the check icon and updates selectedMode. CalendarListAdapter renders the calendar
 * rows from the shared calendars list, and ComplexCheckItemClickListener receives taps on them.
 * saveAndFinish redraws the widget through ComplexViewWidget4x4 and returns the widget id with
 * RESULT_OK.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.coco.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplexViewConfigure extends BaseActivity implements
		View.OnClickListener {
	private ListView listView;

	private RelativeLayout layoutMode0;
	private RelativeLayout layoutMode1;
	private RelativeLayout layoutMode2;
	private ImageView iconMode0;
	private ImageView iconMode1;
	private ImageView iconMode2;

	private View headerView;

	/**
	 * Static, so it outlives the activity; onDestroy clears it only while it still belongs to this
	 * instance.
	 */
	static CalendarListAdapter adapter;
	/**
	 * Shared by the adapter and getSelectedIds, and filled once by loadCalendars.
	 */
	List<CalendarItem> calendars = new ArrayList<>();
	/**
	 * Scratch field that getView overwrites for each row it binds.
	 */
	private CalendarItem currentCalendar = null;
	SharedPreferences prefs;

	/**
	 * 0, 1 or 2 for the three header rows; initViews replaces the initial 1 with the saved value,
	 * whose default is 0.
	 */
	int selectedMode = 1;

	int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	private void initButtons() {
		Button btnSave = (Button) this.findViewById(R.id.btn_save);
		btnSave.setBackgroundColor(Color.TRANSPARENT);
		btnSave.setText("确定");
		btnSave.setOnClickListener(new ComplexViewConfigureSaveListener(this));

		Button btnCancel = (Button) this.findViewById(R.id.btn_cancel);
		btnCancel.setBackgroundColor(Color.TRANSPARENT);
		btnCancel.setText("取消");
		btnCancel
				.setOnClickListener(new ComplexViewConfigureCancelListener(this));

		Button title = (Button) this.findViewById(R.id.text_title);
		title.setText("桌面插件设置");
	}

	/**
	 * Builds the list from five hard-coded entries, not from stored data: ids 11, -1, 55 and 22
	 * start checked, and 33 starts unchecked.
	 */
	private void loadCalendars() {
		List<CalendarData> datalist = new ArrayList<>();
		datalist.clear();// 清除原来的

		CalendarData calendar = new CalendarData();
		calendar.setCalendarId(11);
		calendar.setTitle("我的日程");
		calendar.setPublic(false);
		datalist.add(calendar);

		CalendarData calendar1 = new CalendarData();
		calendar1.setCalendarId(-1);
		calendar1.setTitle("我的生日");
		calendar1.setPublic(false);
		datalist.add(calendar1);

		CalendarData calendar2 = new CalendarData();
		calendar2.setCalendarId(55);
		calendar2.setTitle("我的纪念日");
		calendar2.setPublic(false);
		datalist.add(calendar2);

		
		CalendarData calendar3 = new CalendarData();
		calendar3.setCalendarId(22);
		calendar3.setTitle("我的待办");
		calendar3.setPublic(false);
		datalist.add(calendar3);
		
		
		CalendarData calendar4 = new CalendarData();
		calendar4.setCalendarId(33);
		calendar4.setTitle("系统日历");
		calendar4.setPublic(false);
		datalist.add(calendar4);
		
		 // Each entry becomes a CalendarItem whose flagged copies isPrimaryOther; entries whose
		 // isPublicEnabled is true are left out of calendars.
		 for(CalendarData data : datalist){
			 CalendarItem item = new CalendarItem();
				item.calendarId = data.getCalendarId();
				item.title = data.getTitle();
				item.selected = false;
				if(data.getCalendarId()==22 || data.getCalendarId()==55 || data.getCalendarId()==11||data.getCalendarId()==-1){
					item.selected = true ;
				}else{
					item.selected =false;
				}
				
				if (data != null && data.isPrimaryOther()) 
					item.flagged = true;
				else
					item.flagged = false;
				
				 if (!data.isPublicEnabled())   //公开的日历不在桌面显示
				calendars.add(item);
		 }
		
	}

	/**
	 * Adds a trailing comma after each checked id, so the default checks give "11,-1,55,22,". trim
	 * removes only whitespace, so the last comma stays, and with nothing checked the result is an
	 * empty string.
	 */
	final String getSelectedIds() {
		String str = "";

		for (CalendarItem calendar : this.calendars) {
			if (calendar.selected) {
				str += calendar.calendarId + ",";
			}
		}

		return str.trim();
	}

	private void initViews() {
		setContentView(R.layout.complex_view_configure);

		// Calendars are loaded before the header is built, so promptTitle below can hide itself
		// when the list is empty.
		this.loadCalendars();//加载本地的日历信息
		this.initButtons();

		prefs = this.getSharedPreferences("complexViewWidget4x4",
				Context.MODE_PRIVATE);
		// Restores the mode saved under selectedPosition, default 0.
		this.selectedMode = prefs.getInt("selectedPosition", 0);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.complex_view_configure_header, null);
		
		layoutMode0 = (RelativeLayout) headerView
				.findViewById(R.id.layout_setting1);
		layoutMode1 = (RelativeLayout) headerView
				.findViewById(R.id.layout_setting2);
		layoutMode2 = (RelativeLayout) headerView
				.findViewById(R.id.layout_setting3);

		layoutMode0.setOnClickListener(this);
		layoutMode1.setOnClickListener(this);
		layoutMode2.setOnClickListener(this);

		iconMode0 = (ImageView) headerView.findViewById(R.id.icon_type1);
		iconMode1 = (ImageView) headerView.findViewById(R.id.icon_type2);
		iconMode2 = (ImageView) headerView.findViewById(R.id.icon_type3);
         
		TextView promptTitle = (TextView) headerView.findViewById(R.id.prompt_title);
		
		if(calendars.size() ==0)
			promptTitle.setVisibility(View.GONE);
		else
			promptTitle.setVisibility(View.VISIBLE);
			
		// Any value other than 0 or 2 highlights the middle row, the same as selectedMode 1.
		if (selectedMode == 0) {
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
		} else if (selectedMode == 2) {
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
		} else {
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
		}

		adapter = new CalendarListAdapter(this);
		listView = (ListView) this.findViewById(R.id.calendar_list_view);
		// The header is added before setAdapter and marked not selectable, so it takes list
		// position 0 and the first calendar sits at position 1.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ComplexCheckItemClickListener(this));
	}

	/**
	 * Redraws only this widget id, then returns it with RESULT_OK so that the host keeps the
	 * widget.
	 */
	final void saveAndFinish() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		ComplexViewWidget4x4 complexViewWidget4x4 = new ComplexViewWidget4x4();
		complexViewWidget4x4.updateWidget(this, appWidgetManager, widgetId);

		// 把新增ID 取回Intent
		Intent intent = new Intent();
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// Changes only the icons and selectedMode in memory; nothing is written to preferences
		// here.
		switch (v.getId()) {
		case R.id.layout_setting1:
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			selectedMode = 0;
			break;
		case R.id.layout_setting2:
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			selectedMode = 1;
			break;
		case R.id.layout_setting3:
			iconMode0.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode1.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			iconMode2.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
			selectedMode = 2;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which initViews calls.
		this.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		super.onCreate(savedInstanceState);

		// 设置缺省返回
		setResult(RESULT_CANCELED);
		initViews();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// 如果非法Widget = 0
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// RESULT_CANCELED is already set, so the host drops the widget.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the static adapter drops its hold on this activity's context. The identity
		// check leaves an adapter that belongs to a newer instance in place.
		if (adapter != null && adapter.context == this) {
			adapter = null;
		}
		super.onDestroy();
	}

	class CalendarItem {
		long calendarId;
		String title;
		boolean selected;
		boolean flagged;
	}

	public class CalendarListAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		private int selectedIndex = -1;

		public CalendarListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return calendars.size();
		}

		public Object getItem(int position) {
			return calendars.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder viewHolder;

			// Rows are recycled: a view is inflated, and its children are cached in an
			// ItemViewHolder tag, only when convertView is null.
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.complex_view_configure_item, null);
				viewHolder = new ItemViewHolder();
				// The row layout is found by a raw numeric id; only the title, check and divider
				// views are used below.
				viewHolder.rowLayout = (RelativeLayout) convertView
						.findViewById(2131233329);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				viewHolder.checkView = (ImageView) convertView
						.findViewById(R.id.checkxx);
				viewHolder.dividerView = (FrameLayout) convertView
						.findViewById(R.id.line);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}

			if (calendars != null) {
				currentCalendar = calendars.get(position);
				viewHolder.titleView.setText(currentCalendar.title);
				if (currentCalendar.selected) {
					viewHolder.checkView
							.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
				} else {
					viewHolder.checkView
							.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
				}

				// The divider is hidden on the last row only. It is set both ways because recycled
				// views keep their previous visibility.
				if (position == calendars.size() - 1) {
					viewHolder.dividerView.setVisibility(View.GONE);
				} else {
					viewHolder.dividerView.setVisibility(View.VISIBLE);
				}

			}
			return convertView;
		}

		class ItemViewHolder {
			RelativeLayout rowLayout;
			TextView titleView;
			ImageView checkView;
			FrameLayout dividerView;
		}
	}

}
