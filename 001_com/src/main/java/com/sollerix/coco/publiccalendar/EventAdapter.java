package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sollerix.coco.view.PinnedHeaderAdapter;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.entities.ScheduleGroup;

/**
 * The public calendar's list: one group per day of the loaded events, one child per event;
 * followed events are marked in the subscribe colour. DayListAdapter shows the history through the
 * same rows.
 */
class EventAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter {
	final PublicActivity activity;
	private final Context context;
	private final LayoutInflater inflater;

	EventAdapter(PublicActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	DayEvents data() {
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
	public int getGroupCount() {
		return data() == null ? 0 : data().getDays().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ScheduleGroup) getGroup(groupPosition)).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data().getDays().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ScheduleGroup) getGroup(groupPosition)).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		ScheduleGroup group = (ScheduleGroup) getGroup(groupPosition);
		((TextView) convertView).setText(DateFormat.getLongDateFormat(context).format(group.getDate()));
		return convertView;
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

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The pinned header follows the first visible row's day: pinned (1), pushed up by the next
	 * day on that day's last row (2), or hidden when there is no day (0).
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		if (groupPosition < 0 || groupPosition >= getGroupCount())
			return 0;
		if (childPosition == getChildrenCount(groupPosition) - 1)
			return 2;
		return 1;
	}

	/** A text header shows the day the way its row does. */
	@Override
	public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
		if (header instanceof TextView && groupPosition >= 0 && groupPosition < getGroupCount())
			((TextView) header).setText(DateFormat.getLongDateFormat(context)
					.format(((ScheduleGroup) getGroup(groupPosition)).getDate()));
	}
}
