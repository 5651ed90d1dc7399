package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * SearchCalendar's result rows: the calendar's name, and its owner and subscriber count, marked
 * when already subscribed. A null list counts as empty.
 */
class SearchAdapter extends ItemsAdapter {
	final SearchCalendar activity;
	private final Context context;

	SearchAdapter(Context context, SearchCalendar activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		CalendarItem item = (CalendarItem) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
		String detail = (item.ownerName == null ? "" : item.ownerName + "  ") + item.subscriberCount;
		if (item.subscribed) {
			detail = detail + "  \u2713";
		}
		((TextView) convertView.findViewById(android.R.id.text2)).setText(detail);
		return convertView;
	}
}
