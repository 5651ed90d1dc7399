package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.publiccalendar.tasks.LoadSubscribeTask;

/**
 * Sets the follow button from whether the calendar is followed.
 */
class PublicInfoCallback implements LoadSubscribeTask.Callback {
	final PublicActivity activity;

	PublicInfoCallback(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubscribeLoaded(boolean subscribed) {
		activity.subscribed = subscribed;
		activity.updateSubscribeButton();
	}
}
