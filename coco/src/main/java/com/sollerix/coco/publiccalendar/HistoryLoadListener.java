package com.sollerix.coco.publiccalendar;

import android.view.View;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;

/**
 * Shows a loaded block of history: replaces or merges it into the list, updates the footer and
 * lets the next load start.
 */
class HistoryLoadListener implements LoadEventsTask.Callback {
	final HistoryActivity activity;
	final boolean mergeSchedules;

	HistoryLoadListener(HistoryActivity activity, boolean mergeSchedules) {
		this.activity = activity;
		this.mergeSchedules = mergeSchedules;
	}

	@Override
	public void onEventsLoaded(DayEvents events, boolean replace) {
		activity.loading = false;
		if (activity.isFinishing())
			return;
		if (events != null)
			activity.setCurrentDetails(events, mergeSchedules);
		activity.updateEmptyView(events);
		activity.listView.setVisibility(View.VISIBLE);
		activity.adjustListTopMargin();
	}
}
