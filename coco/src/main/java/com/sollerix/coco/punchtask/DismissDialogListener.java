/*
 * Dialog button handler that only dismisses the dialog it belongs to; the held activity is never
 * read.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final PunchTaskSetAlarmAcitvity activity;

	DismissDialogListener(PunchTaskSetAlarmAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
