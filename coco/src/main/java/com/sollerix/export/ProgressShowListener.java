/*
 * Shows the activity's overlay as soon as its dialog appears; ProgressDismissListener hides it
 * again.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class ProgressShowListener implements DialogInterface.OnShowListener {
	final ValidateEmailActivity activity;

	ProgressShowListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.setOverlayVisible(true);
	}
}
