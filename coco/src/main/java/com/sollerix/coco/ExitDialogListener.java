package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Leave button of TheImportActivity's exit prompt.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
	final TheImportActivity activity;

	ExitDialogListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
