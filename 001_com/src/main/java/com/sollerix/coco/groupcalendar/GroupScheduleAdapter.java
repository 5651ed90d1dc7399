package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.view.PinnedHeaderAdapter;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.entities.ScheduleGroup;

/**
 * The group calendar's schedules by day; each row shows the creator's avatar and name (once
 * loaded) with the schedule title. GroupHistoryAdapter shows the past ones through the same rows.
 */
class GroupScheduleAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter {
	final GroupScheduleListActivity activity;
	private final Context context;
	private final LayoutInflater inflater;

	GroupScheduleAdapter(GroupScheduleListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	DayEvents data() {
		return activity.calendarData;
	}

	String ownerName(long ownerId) {
		return GroupScheduleListActivity.ownerNames.get(ownerId);
	}

	String ownerIcon(long ownerId) {
		return GroupScheduleListActivity.ownerIcons.get(ownerId);
	}

	ImageLoader imageLoader() {
		return activity.imageLoader;
	}

	DisplayImageOptions displayOptions() {
		return activity.displayOptions;
	}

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
	public long getChildId(int groupPosition, int childPosition) {
		return ((EventItem) getChild(groupPosition, childPosition)).schedule.getId();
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
			convertView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
		EventItem item = (EventItem) getChild(groupPosition, childPosition);
		long ownerId = item.schedule.getOwnerId();
		String owner = ownerName(ownerId);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(owner == null ? item.schedule.getTitle() : owner + ": " + item.schedule.getTitle());
		ImageView icon = (ImageView) convertView.findViewById(android.R.id.icon);
		String iconUrl = ownerIcon(ownerId);
		if (iconUrl != null && imageLoader() != null)
			imageLoader().displayImage(iconUrl, icon, displayOptions());
		else
			icon.setImageDrawable(null);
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
