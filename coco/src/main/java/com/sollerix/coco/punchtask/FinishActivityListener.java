/*
 * Dialog button handler that closes the held activity by calling finish, whichever button index is
 * passed.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

	final PunchTaskSetAlarmAcitvity activity;

	FinishActivityListener(PunchTaskSetAlarmAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
