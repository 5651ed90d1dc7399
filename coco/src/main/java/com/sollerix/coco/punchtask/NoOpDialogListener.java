/*
 * Dialog button handler with an empty click method, built with the DayItemClickListener that shows
 * the dialog.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final DayItemClickListener listener;

	NoOpDialogListener(DayItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
