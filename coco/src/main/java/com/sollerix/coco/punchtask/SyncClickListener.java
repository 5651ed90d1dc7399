package com.sollerix.coco.punchtask;

import android.view.View;

/**
 * Starts the background fetch of the task's share info, which then opens ShareActivity.
 */
class SyncClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;

	SyncClickListener(PunchCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ShareTask is an inner class, so it needs the activity instance to create it.
		activity.new ShareTask(activity).execute(new Void[0]);
	}
}
