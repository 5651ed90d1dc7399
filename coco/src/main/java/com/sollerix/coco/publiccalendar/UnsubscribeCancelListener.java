package com.sollerix.coco.publiccalendar;

import android.content.DialogInterface;

/**
 * Keeps following: only closes the dialog.
 */
class UnsubscribeCancelListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	UnsubscribeCancelListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
