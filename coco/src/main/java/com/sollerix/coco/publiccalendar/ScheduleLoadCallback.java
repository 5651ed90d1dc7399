package com.sollerix.coco.publiccalendar;

import android.view.View;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;

/**
 * Shows a forward load: the block replaces or extends the list, the footer tells whether more
 * can come, and the header moves under a short list.
 */
class ScheduleLoadCallback implements LoadEventsTask.Callback {
	final PublicActivity activity;
	final boolean disk;

	ScheduleLoadCallback(PublicActivity activity, boolean disk) {
		this.activity = activity;
		this.disk = disk;
	}

	@Override
	public void onEventsLoaded(DayEvents events, boolean autoScroll) {
		activity.loading = false;
		if (activity.isFinishing())
			return;
		if (events != null)
			activity.updateEventData(events, autoScroll);
		activity.updateFooter(events);
		activity.eventList.setVisibility(View.VISIBLE);
		activity.adjustHeaderPosition();
	}
}
