package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * The schedules CalendarEdit was opened with, one title a row. A row asked for past the end (the
 * screen measures row 0 even with no schedules) shows the screen's empty text.
 */
class ListItemAdapter extends BaseAdapter {
	final Context context;
	final CalendarEdit activity;

	ListItemAdapter(Context context, CalendarEdit activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.schedules.size();
	}

	@Override
	public Object getItem(int position) {
		return position < activity.schedules.size() ? activity.schedules.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		Object item = getItem(position);
		text.setText(item instanceof Schedule ? ((Schedule) item).getTitle() : activity.emptyText);
		return convertView;
	}
}
