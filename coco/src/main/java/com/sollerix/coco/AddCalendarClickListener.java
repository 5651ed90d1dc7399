package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The add button of DataProviderActivity opens CalendarCreate to make a new calendar.
 */
class AddCalendarClickListener implements View.OnClickListener {
	private final DataProviderActivity activity;

	AddCalendarClickListener(DataProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CalendarCreate.class));
	}
}
