package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;

/**
 * Adds a loaded month to the list.
 */
class ScheduleLoadCallback implements LoadEventsTask.Callback {
	final GroupScheduleListActivity activity;

	ScheduleLoadCallback(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEventsLoaded(DayEvents events, boolean replace) {
		if (activity.isFinishing() || events == null)
			return;
		if (replace)
			activity.calendarData = null;
		activity.setCalendarData(events);
		activity.adapter.notifyDataSetChanged();
	}
}
