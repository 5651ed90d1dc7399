package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendars of the side menu, in the calendar order, the selected one highlighted. The list is
 * read again by reload, as a finished sync calls for.
 */
class MenuListAdapter extends BaseAdapter {
	final Menu owner;
	private final Context context;
	private List<Calendar365> calendars = new ArrayList<Calendar365>();
	private long selectedId = -1;

	MenuListAdapter(Menu owner, Context context) {
		this.owner = owner;
		this.context = context;
		reload();
	}

	void reload() {
		calendars = new CalendarDao(context).getAllCalendars();
		notifyDataSetChanged();
	}

	public void selectCalendar(long calendarId) {
		selectedId = calendarId;
		notifyDataSetChanged();
	}

	/** Position of the calendar in the list, 0 when it is not there. */
	public int getCalendarPosition(long calendarId) {
		for (int i = 0; i < calendars.size(); i++) {
			if (calendars.get(i).getId() == calendarId) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getCount() {
		return calendars.size();
	}

	@Override
	public Object getItem(int position) {
		return calendars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return calendars.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Calendar365 calendar = calendars.get(position);
		float density = context.getResources().getDisplayMetrics().density;
		row.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
		row.setText(calendar.getName());
		row.setBackgroundColor(calendar.getId() == selectedId ? Color.argb(51, 255, 255, 255) : Color.TRANSPARENT);
		return row;
	}
}
