/*
 * Lets the user pick one calendar from those stored by CalendarDao and returns its id to the
 * caller. The id to preselect arrives in the "calendar_id" extra. The adapter marks the row whose
 * id matches selectedCalendarId, and a row click updates that field, the header text and the row
 * marks together. Save returns the current id under "calendar_id" with RESULT_OK, while the left
 * button returns RESULT_CANCELED with no data.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCalendarSelectionActivity extends BaseActivity {
	ListView calendarList;
	TextView nameText;
	TextView descText;
	/**
	 * Id of the marked calendar; 0 means no id was passed in.
	 */
	long selectedCalendarId = 0L;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_calendar_selection_layout);
		if (getIntent() != null)
			selectedCalendarId = getIntent().getLongExtra("calendar_id", 0);
		// With no id, or an id of 0, initViews is skipped, so the buttons have no listeners and
		// the list has no adapter.
		if (selectedCalendarId != 0) {
			initViews();
		}
	}
	
	private void initViews() {
		findViewById(R.id.left_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		TextView saveButton = (TextView) findViewById(R.id.right_text);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("calendar_id", selectedCalendarId);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		nameText = (TextView) findViewById(R.id.calendar_name_text);
		descText = (TextView) findViewById(R.id.calendar_desc_text);
		((ImageView) findViewById(R.id.arrow_icon)).setImageResource(R.drawable.schedule_calendar_arrow_up);
		calendarList = (ListView) findViewById(R.id.calendar_list);
		calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
			}
		});
		calendarList.setAdapter(new CalendarListAdapter(ScheduleCalendarSelectionActivity.this));
		calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The list passes getItemId as id, and that is the calendar's own id, so this
				// stores a calendar id rather than a row index.
				selectedCalendarId = id;
				Calendar365 calendar = (Calendar365)adapter.getItemAtPosition(position);
				showCalendarInfo(calendar);
				((CalendarListAdapter)adapter.getAdapter()).notifyDataSetChanged();
			}
		});
		// On open, the header shows the preselected calendar, read directly from the DAO rather
		// than from the list.
		CalendarDao dao = new CalendarDao(this);
		Calendar365 calendar = dao.getCalendar(selectedCalendarId);
		showCalendarInfo(calendar);
	}
	
	/**
	 * Fills the header from one calendar: its name, plus one of two fixed labels chosen by
	 * isGoogleCalendar.
	 */
	private void showCalendarInfo(Calendar365 calendar) {
		nameText.setText(calendar.getName());
		if (calendar.isGoogleCalendar())
			descText.setText("谷歌日历");
		else
			descText.setText("365日历");
	}
	
	/**
	 * Lists every calendar from CalendarDao, loaded once when the adapter is built; later changes
	 * in storage appear only in a new adapter.
	 */
	class CalendarListAdapter extends BaseAdapter {
		Context context;
		CalendarDao calendarDao;
		List<Calendar365> calendars;
		
		LayoutInflater inflater;
		float density;
		
		public CalendarListAdapter(Context context) {
			super();
			this.context = context;
			calendarDao = new CalendarDao(context);
			density = context.getResources().getDisplayMetrics().density;
			inflater = LayoutInflater.from(context);
			loadCalendars();
		}
		
		public Object getItem(int position) {
			return getCalendar(position);
		}
		
		private void loadCalendars() {
			calendars = new ArrayList<Calendar365>();
			calendars.addAll(calendarDao.getAllCalendars());
		}
		
		public int getCount() {
			return calendars.size();
		}
	
		public Calendar365 getCalendar(int position) {
			return calendars.get(position);
		}
	
		/**
		 * Returns the calendar id, so the click handler and getView can compare rows with
		 * selectedCalendarId.
		 */
		public long getItemId(int position) {
			return calendars.get(position).getId();
		}
	
		/**
		 * Keeps a row's child views in the row's tag so recycled rows skip findViewById.
		 */
		class CalendarViewHolder {
			TextView nameText;
			TextView descText;
			ImageView iconView;
			View divider;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			CalendarViewHolder viewHolder;
			// A fresh row is inflated only when the list has no row to recycle.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.schedule_calendar_selection_item, null);
				viewHolder = new CalendarViewHolder();
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.calendar_name_text);
				viewHolder.descText = (TextView) convertView.findViewById(R.id.calendar_desc_text);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.select_icon);
				viewHolder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (CalendarViewHolder) convertView.getTag();
			}
			Calendar365 calendar = getCalendar(position);
			viewHolder.nameText.setText(calendar.getName());
			if (calendar.isGoogleCalendar()) {
				viewHolder.descText.setText("谷歌日历");
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			else {
				viewHolder.descText.setText("365日历");
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			// The icon is reset for every row, so a recycled row cannot keep the selected mark of
			// the calendar it showed before.
			if (calendar.getId() == selectedCalendarId)
				viewHolder.iconView.setImageResource(R.drawable.schedule_calendar_selected);
			else
				viewHolder.iconView.setImageResource(R.drawable.schedule_calendar_unselect);
			return convertView;
		}
	}
}
