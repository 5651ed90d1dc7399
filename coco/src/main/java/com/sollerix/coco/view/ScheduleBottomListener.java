package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the bottomView of a ScheduleListView: the last day of its date range that has
 * schedules (endDate, set by setDateRange), e.g. "2024年03月05日有日程"; empty while no range is set.
 */
class ScheduleBottomListener extends PullLabelListener {
	final ScheduleListView list;

	ScheduleBottomListener(ScheduleListView list, Context context) {
		super(list.bottomView, context);
		this.list = list;
	}

	@Override
	String text(boolean canUpdate) {
		return list.endDate == null ? "" : list.dateFormat.format(list.endDate.getTime());
	}
}
