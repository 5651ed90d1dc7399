package com.sollerix.coco.publiccalendar;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Day groups stay expanded: the click is consumed.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final PublicActivity activity;

	GroupClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
