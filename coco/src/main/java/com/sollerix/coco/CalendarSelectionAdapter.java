package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;

import java.util.List;

/**
 * Rows of CalendarSelection: every calendar by name, the one being viewed (calendarId) checked.
 */
class CalendarSelectionAdapter extends BaseAdapter {
	final CalendarSelection activity;
	final List<Calendar365> calendars;

	CalendarSelectionAdapter(Context context, CalendarSelection activity) {
		this.activity = activity;
		this.calendars = new CalendarDao(context).getAllCalendars();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.calendar_selection_item, parent, false);
		}
		Calendar365 calendar = calendars.get(position);
		((TextView) convertView.findViewById(R.id.calendar_selection_name)).setText(calendar.getName());
		((ImageView) convertView.findViewById(R.id.calendar_selection_check))
				.setVisibility(calendar.getId() == activity.calendarId ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
