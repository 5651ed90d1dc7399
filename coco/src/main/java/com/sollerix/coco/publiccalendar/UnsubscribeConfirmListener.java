package com.sollerix.coco.publiccalendar;

import android.content.DialogInterface;

import com.sollerix.coco.tasks.UnsubscribeTask;

/**
 * Unfollows the calendar after the confirm dialog; on success the follow button flips.
 */
class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	UnsubscribeConfirmListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final long id = activity.details.getId();
		new UnsubscribeTask(activity, true, new UnfollowCallback(activity, id, new Runnable() {
			@Override
			public void run() {
				activity.details.setSubscribed(false);
				activity.updateFollowButton();
			}
		})).execute(id);
	}
}
