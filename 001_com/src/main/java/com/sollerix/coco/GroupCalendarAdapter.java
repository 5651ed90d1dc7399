package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * GroupCalendars' list: each calendar's title, with its description underneath, or the
 * subscribed mark once it is subscribed.
 */
class GroupCalendarAdapter extends BaseAdapter {
	final Context context;
	final GroupCalendars activity;
	private List items = new ArrayList();

	GroupCalendarAdapter(Context context, GroupCalendars activity) {
		this.context = context;
		this.activity = activity;
	}

	void setItems(List items) {
		this.items = items;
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
		return ((GroupCalendarItem) items.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		GroupCalendarItem item = (GroupCalendarItem) items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				item.subscribed ? context.getString(R.string.public_subscribed) : item.description);
		return convertView;
	}
}
