/*
 * Shows the activity's overlay when its dialog appears, pairing with DismissListener, which hides
 * it on dismissal.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
	final ValidateEmailActivity activity;

	ShowListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.setOverlayVisible(true);
	}
}
