package com.sollerix.coco.publiccalendar;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * Opens the tapped event of the history list.
 */
class ScheduleChildClickListener implements ExpandableListView.OnChildClickListener {
	final HistoryActivity activity;

	ScheduleChildClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		EventItem item = activity.adapter.getEventItem(groupPosition, childPosition);
		if (item == null)
			return false;
		long begin = item.schedule.getBegin() == null ? 0 : item.schedule.getBegin().getTime();
		activity.openSchedule(item.schedule.getId(), begin, item.schedule.getUuid());
		return true;
	}
}
