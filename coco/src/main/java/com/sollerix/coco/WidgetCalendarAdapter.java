package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * WidgetBackgroundSetup's calendars, one checkable row each; the row at selectedPosition is
 * checked.
 */
class WidgetCalendarAdapter extends BaseAdapter {
	final WidgetBackgroundSetup activity;
	private final Context context;

	WidgetCalendarAdapter(Context context, WidgetBackgroundSetup activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public WidgetCalendarItem getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null) {
			row = (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
		}
		row.setText(getItem(position).title);
		row.setChecked(position == activity.selectedPosition);
		return row;
	}
}
