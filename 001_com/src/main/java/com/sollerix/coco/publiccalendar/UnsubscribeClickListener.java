package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.publiccalendar.actions.EventActions;

/**
 * Unfollows the calendar: drops its local copy, flips the button and tells the other screens.
 */
class UnsubscribeClickListener implements View.OnClickListener {
	final PublicActivity activity;

	UnsubscribeClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventActions.removeLocal(activity, activity.eventId);
		activity.subscribed = false;
		activity.updateSubscribeButton();
		activity.sendBroadcast(new Intent("coco.action.unsubscribe.calendar"));
	}
}
