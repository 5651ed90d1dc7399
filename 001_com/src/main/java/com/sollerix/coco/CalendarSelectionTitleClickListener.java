package com.sollerix.coco;

import android.view.View;

/**
 * A tap on the title leaves CalendarSelection without choosing, like the left button.
 */
class CalendarSelectionTitleClickListener implements View.OnClickListener {
	final CalendarSelection activity;

	CalendarSelectionTitleClickListener(CalendarSelection activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
