package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Day groups of the history stay expanded: the click is consumed.
 */
class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final GroupHistoryActivity activity;

	HistoryGroupClickListener(GroupHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
