/*
 * Closes the task list screen by finishing PunchTaskActivity when the bound view is tapped.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

class ExitPunchTaskClickListener implements View.OnClickListener {
	final PunchTaskActivity activity;

	ExitPunchTaskClickListener(PunchTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
