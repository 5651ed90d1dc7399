package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CalendarItem for Guide (checked when selected for subscription) and
 * CalendarDayListSettings (checked when visible in the day list).
 */
class CalendarAdapter extends BaseAdapter {
	private final Context context;
	private final boolean dayList;
	private List<CalendarItem> items = new ArrayList<CalendarItem>();

	CalendarAdapter(Guide guide, Context context) {
		this.context = context;
		this.dayList = false;
	}

	CalendarAdapter(CalendarDayListSettings settings, Context context) {
		this.context = context;
		this.dayList = true;
	}

	void setItems(List items) {
		this.items = items != null ? items : new ArrayList<CalendarItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarItem item = items.get(position);
		CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
		// The list's item click listener does the toggling, so the box itself takes no clicks.
		row.setClickable(false);
		row.setFocusable(false);
		row.setText(item.getLabel());
		row.setChecked(dayList ? item.visible : item.selected);
		return row;
	}
}
