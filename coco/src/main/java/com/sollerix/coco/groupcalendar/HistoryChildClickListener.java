package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * Opens the tapped past schedule with its creator.
 */
class HistoryChildClickListener implements ExpandableListView.OnChildClickListener {
	final GroupHistoryActivity activity;

	HistoryChildClickListener(GroupHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		EventItem item = (EventItem) activity.adapter.getChild(groupPosition, childPosition);
		long ownerId = item.schedule.getOwnerId();
		activity.openSchedule(item.schedule.getId(), ownerId,
				GroupHistoryActivity.ownerNames.get(ownerId));
		return true;
	}
}
