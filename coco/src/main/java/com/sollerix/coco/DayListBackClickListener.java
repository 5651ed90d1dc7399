package com.sollerix.coco;

import android.view.View;

/**
 * Back button of CalendarDayListSettings (the right title button): leaves the way the back key
 * does, reporting RESULT_OK when a setting changed.
 */
class DayListBackClickListener implements View.OnClickListener {
	private final CalendarDayListSettings activity;

	DayListBackClickListener(CalendarDayListSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
