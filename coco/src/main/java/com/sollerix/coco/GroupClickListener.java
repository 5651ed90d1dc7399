package com.sollerix.coco;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tapped recommendation of WeeklyCalendarRecommend: a calendar is selected or unselected; a
 * group opens, its calendars loaded the first time.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final WeeklyCalendarRecommend activity;

	GroupClickListener(WeeklyCalendarRecommend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		RecommendItem item = WeeklyCalendarRecommend.recommendItems.get(groupPosition);
		if (!item.group) {
			item.selected = !item.selected;
			activity.refreshButtons();
			return true;
		}
		if (!activity.itemCache.containsKey(String.valueOf(item.id)) && !activity.loading) {
			activity.new CalendarSubscribeTask(activity, activity).setShowDialog(true)
					.startTask(String.valueOf(item.id));
		}
		return false;
	}
}
