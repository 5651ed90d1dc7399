package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.publiccalendar.DayEventsAdapter;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * The group calendar's schedules by day; each row shows the creator's avatar and name (once
 * loaded) with the schedule title. GroupHistoryAdapter shows the past ones through the same rows.
 */
class GroupScheduleAdapter extends DayEventsAdapter {
	final GroupScheduleListActivity activity;

	GroupScheduleAdapter(GroupScheduleListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected DayEvents data() {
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
	public long getChildId(int groupPosition, int childPosition) {
		return ((EventItem) getChild(groupPosition, childPosition)).schedule.getId();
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
}
