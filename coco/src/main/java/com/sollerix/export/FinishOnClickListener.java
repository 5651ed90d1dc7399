/*
 * Dialog button listener that finishes the activity whichever button is clicked and whatever
 * purpose holds.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final ValidateEmailActivity activity;

	FinishOnClickListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.purpose == 2) {
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
