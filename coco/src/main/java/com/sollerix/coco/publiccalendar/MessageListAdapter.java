package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.coco.publiccalendar.entities.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message list: the schedule's title over its date; read messages are greyed.
 */
class MessageListAdapter extends BaseAdapter {
	final MessageActivity activity;
	private final LayoutInflater inflater;
	private List<EventItem> items = new ArrayList<EventItem>();

	MessageListAdapter(MessageActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	void setItems(List<EventItem> items) {
		this.items = items;
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		EventItem item = items.get(position);
		TextView title = (TextView) convertView.findViewById(android.R.id.text1);
		TextView date = (TextView) convertView.findViewById(android.R.id.text2);
		title.setText(item.schedule.getTitle());
		date.setText(item.schedule.getBegin() == null ? ""
				: DateFormat.getDateFormat(activity).format(item.schedule.getBegin()));
		title.setTextColor(item.read ? Color.GRAY : Color.BLACK);
		return convertView;
	}
}
