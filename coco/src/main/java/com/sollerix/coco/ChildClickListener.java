package com.sollerix.coco;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tapped calendar inside a group of WeeklyCalendarRecommend is selected or unselected.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final WeeklyCalendarRecommend activity;

	ChildClickListener(WeeklyCalendarRecommend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		RecommendItem item = activity.adapter.getChild(groupPosition, childPosition);
		item.selected = !item.selected;
		activity.refreshButtons();
		return true;
	}
}
