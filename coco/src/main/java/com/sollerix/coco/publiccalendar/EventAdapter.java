package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * The public calendar's list: one group per day of the loaded events, one child per event;
 * followed events are marked in the subscribe colour. DayListAdapter shows the history through the
 * same rows.
 */
class EventAdapter extends DayEventsAdapter {
	final PublicActivity activity;

	EventAdapter(PublicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected DayEvents data() {
		return activity.eventData;
	}

	/** The title colour of an event that is not followed. */
	int plainColor() {
		return Color.parseColor("#414242");
	}

	EventItem getEvent(int groupPosition, int childPosition) {
		return (EventItem) getChild(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		EventItem item = getEvent(groupPosition, childPosition);
		TextView title = (TextView) convertView.findViewById(android.R.id.text1);
		TextView desc = (TextView) convertView.findViewById(android.R.id.text2);
		title.setText(item.schedule.getTitle());
		desc.setText(item.schedule.getDescription());
		title.setTextColor(item.subscribed ? Color.parseColor("#f66824") : plainColor());
		return convertView;
	}
}
