/*
 * Hides the activity's overlay when a dialog is dismissed, but leaves it alone once the activity
 * is finishing.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final ValidateEmailActivity activity;

	DismissListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!activity.isFinishing()) {
			activity.setOverlayVisible(false);
		}
	}
}
