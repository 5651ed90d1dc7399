package com.sollerix.coco.publiccalendar;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.coco.publiccalendar.actions.EventActions;

/**
 * Unfollows the calendar: drops its local copy, flips the follow button and tells the other
 * public calendar screens.
 */
class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	UnsubscribeConfirmListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		EventActions.removeLocal(activity, activity.details.getId());
		activity.details.setEnabled(false);
		activity.updateFollowButton();
		activity.sendBroadcast(new Intent("coco.action.unsubscribe.calendar"));
	}
}
