package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Positive button of the quit question that CalendarNav shows on Back: closes the screen.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	private final CalendarNav activity;

	ExitClickListener(CalendarNav activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
