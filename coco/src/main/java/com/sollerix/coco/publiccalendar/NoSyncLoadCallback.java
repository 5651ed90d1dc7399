package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;

/**
 * Shows a backward load: the earlier block goes before the list and the header stops loading.
 */
class NoSyncLoadCallback implements LoadEventsTask.Callback {
	final PublicActivity activity;

	NoSyncLoadCallback(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEventsLoaded(DayEvents events, boolean replace) {
		activity.loading = false;
		if (activity.isFinishing())
			return;
		if (events != null)
			activity.mergeEventData(events);
		activity.showLoading(false);
	}
}
