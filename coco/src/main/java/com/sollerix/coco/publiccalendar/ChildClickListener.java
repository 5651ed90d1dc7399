package com.sollerix.coco.publiccalendar;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * Opens the tapped event.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final PublicActivity activity;

	ChildClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		EventItem item = activity.adapter.getEvent(groupPosition, childPosition);
		if (item == null)
			return false;
		EventActions.open(activity, item.schedule.getUuid(), item.schedule.getId(),
				activity.title, activity.backgroundUrl);
		return true;
	}
}
