package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;

/**
 * Adds a loaded page of the history to the list, then updates the footer and the list's place.
 * needLoadCreator marks the first page of a (re)load, which shows the list hidden until then.
 */
class HistoryLoadCallback implements LoadEventsTask.Callback {
	final GroupHistoryActivity activity;
	final boolean needLoadCreator;

	HistoryLoadCallback(GroupHistoryActivity activity, boolean needLoadCreator) {
		this.activity = activity;
		this.needLoadCreator = needLoadCreator;
	}

	@Override
	public void onEventsLoaded(DayEvents events, boolean replace) {
		if (activity.isFinishing())
			return;
		activity.loading = false;
		if (events != null) {
			activity.setCalendarData(events, replace);
			activity.adapter.notifyDataSetChanged();
		}
		if (needLoadCreator && activity.listView != null)
			activity.listView.setVisibility(View.VISIBLE);
		activity.updateFooter(events);
		activity.adjustListTopMargin();
	}
}
