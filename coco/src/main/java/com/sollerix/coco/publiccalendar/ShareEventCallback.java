package com.sollerix.coco.publiccalendar;

import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.publiccalendar.tasks.LoadEventDetailTask;

/**
 * Shares the loaded event by its link.
 */
class ShareEventCallback implements LoadEventDetailTask.Callback {
	final PublicActivity activity;
	final long eventUid;

	ShareEventCallback(PublicActivity activity, long eventUid) {
		this.activity = activity;
		this.eventUid = eventUid;
	}

	@Override
	public void onDetailLoaded(Schedule schedule) {
		if (schedule == null) {
			Toast.makeText(activity, R.string.load_failed_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.startShare(eventUid, schedule.getCalendarId(), schedule.getUrl());
	}
}
