package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * Opens the tapped schedule with its creator.
 */
class ScheduleChildClickListener implements ExpandableListView.OnChildClickListener {
	final GroupScheduleListActivity activity;

	ScheduleChildClickListener(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		EventItem item = (EventItem) activity.adapter.getChild(groupPosition, childPosition);
		long ownerId = item.schedule.getOwnerId();
		activity.openSchedule(item.schedule.getId(), ownerId,
				GroupScheduleListActivity.ownerNames.get(ownerId));
		return true;
	}
}
