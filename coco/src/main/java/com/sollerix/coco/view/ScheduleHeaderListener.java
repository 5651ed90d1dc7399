package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the headerView of a ScheduleListView: the first day of its date range that has
 * schedules (startDate, set by setDateRange), e.g. "2024年03月05日有日程"; empty while no range is set.
 */
class ScheduleHeaderListener extends PullLabelListener {
	final ScheduleListView list;

	ScheduleHeaderListener(ScheduleListView list, Context context) {
		super(list.headerView, context);
		this.list = list;
	}

	@Override
	String text(boolean canUpdate) {
		return list.startDate == null ? "" : list.dateFormat.format(list.startDate.getTime());
	}
}
