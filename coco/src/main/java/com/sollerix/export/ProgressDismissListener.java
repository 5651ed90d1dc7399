/*
 * Hides the activity's overlay when its dialog is dismissed; unlike DismissListener it does not
 * check whether the activity is finishing.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
	final ValidateEmailActivity activity;

	ProgressDismissListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.setOverlayVisible(false);
	}
}
