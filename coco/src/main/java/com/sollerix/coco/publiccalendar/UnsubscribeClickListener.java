package com.sollerix.coco.publiccalendar;

import android.view.View;

import com.sollerix.coco.tasks.UnsubscribeTask;

/**
 * Unfollows the calendar; the screen's update receiver flips the button on the broadcast that
 * follows success.
 */
class UnsubscribeClickListener implements View.OnClickListener {
	final PublicActivity activity;

	UnsubscribeClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UnsubscribeTask(activity, true, new UnfollowCallback(activity, activity.eventId, null))
				.execute(activity.eventId);
	}
}
