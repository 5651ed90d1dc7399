package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sollerix.coco.view.PinnedHeaderAdapter;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.ScheduleGroup;

/**
 * Loaded events by day under a pinned day header: one group per day, one child per event. The
 * public calendar's list (EventAdapter) and the group calendar's (GroupScheduleAdapter) draw the rows.
 */
public abstract class DayEventsAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter {
	protected final Context context;
	protected final LayoutInflater inflater;

	protected DayEventsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	protected abstract DayEvents data();

	@Override
	public int getGroupCount() {
		return data() == null ? 0 : data().getGroups().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ScheduleGroup) getGroup(groupPosition)).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data().getGroups().get(groupPosition);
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
