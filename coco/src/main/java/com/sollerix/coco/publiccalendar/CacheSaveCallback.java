package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.publiccalendar.tasks.SaveLocalCountTask;

/**
 * Shows in the header how many events were added since the last visit.
 */
class CacheSaveCallback implements SaveLocalCountTask.Callback {
	final PublicActivity activity;
	final long id;

	CacheSaveCallback(PublicActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onSaved(long previousCount) {
		if (activity.isFinishing() || id != activity.eventId)
			return;
		if (previousCount >= 0 && activity.localCount > previousCount)
			activity.updateEventCount((int) (activity.localCount - previousCount));
	}
}
