package com.sollerix.coco.punchtask;

import android.view.View;

/**
 * Starts a background save of the check-in for the current task.
 */
class SyncClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;

	SyncClickListener(PunchCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// SaveCheckInTask is an inner class, so it needs the activity instance to create it.
		activity.new SaveCheckInTask(activity).execute(new Void[0]);
	}
}
