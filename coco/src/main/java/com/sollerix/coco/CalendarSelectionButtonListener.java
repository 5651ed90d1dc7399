package com.sollerix.coco;

import android.view.View;

/**
 * The left title button leaves CalendarSelection without choosing.
 */
class CalendarSelectionButtonListener implements View.OnClickListener {
	final CalendarSelection activity;

	CalendarSelectionButtonListener(CalendarSelection activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
