package com.sollerix.coco;

import android.view.View;

/**
 * The share row of CalendarEdit shares the calendar as a link with its picture.
 */
class CalendarShareClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	CalendarShareClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prepareShare(true);
	}
}
