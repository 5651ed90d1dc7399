package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * GroupCalendars' list: each calendar's title, with its description underneath, or the
 * subscribed mark once it is subscribed.
 */
class GroupCalendarAdapter extends ItemsAdapter {
	final Context context;
	final GroupCalendars activity;

	GroupCalendarAdapter(Context context, GroupCalendars activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		return ((GroupCalendarItem) getItem(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		GroupCalendarItem item = (GroupCalendarItem) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				item.subscribed ? context.getString(R.string.public_subscribed) : item.description);
		return convertView;
	}
}
