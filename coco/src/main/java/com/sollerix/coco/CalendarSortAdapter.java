package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of MyCalendarSequence in their current order, each with the calendar's name and the icon
 * that MyCalendarSequence.getCalendarIcon picks for it.
 */
class CalendarSortAdapter extends BaseAdapter {
	private final MyCalendarSequence activity;
	private final LayoutInflater inflater;
	private List calendars = new ArrayList();

	CalendarSortAdapter(MyCalendarSequence activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	void setCalendars(List calendars) {
		this.calendars = calendars;
		notifyDataSetChanged();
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
		return ((CalendarSortItem) calendars.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.calendar_list_item, null);
		}
		// getCalendarIcon reads the field current, so it is set to this row first.
		activity.current = (CalendarSortItem) calendars.get(position);
		((TextView) v.findViewById(R.id.calendar_name)).setText(activity.current.name);
		((ImageView) v.findViewById(R.id.calendar_icon)).setImageDrawable(activity.getCalendarIcon(position));
		return v;
	}
}
