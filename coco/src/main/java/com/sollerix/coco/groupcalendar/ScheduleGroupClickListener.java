package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Day groups stay expanded: the click is consumed.
 */
class ScheduleGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final GroupScheduleListActivity activity;

	ScheduleGroupClickListener(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
