package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows MyCalendarList.items, each row with the calendar's name and the icon that
 * MyCalendarList.getCalendarIcon picks for it.
 */
class CalendarListAdapter extends BaseAdapter {
	private final MyCalendarList activity;
	private final LayoutInflater inflater;

	CalendarListAdapter(MyCalendarList activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((MyCalendarListItem) activity.items.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.calendar_list_item, null);
		}
		// getCalendarIcon reads the field current, so it is set to this row first.
		activity.current = (MyCalendarListItem) activity.items.get(position);
		((TextView) v.findViewById(R.id.calendar_name)).setText(activity.current.name);
		((ImageView) v.findViewById(R.id.calendar_icon)).setImageDrawable(activity.getCalendarIcon(position));
		return v;
	}
}
