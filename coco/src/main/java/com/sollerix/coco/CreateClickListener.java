package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.groupcalendar.CalendarGroupCreate;

/**
 * The create button of CalendarCreate opens the calendar creation screen. firstOpen is cleared,
 * so coming back to this screen does not count as another opening.
 */
class CreateClickListener implements View.OnClickListener {
	private final CalendarCreate activity;

	CreateClickListener(CalendarCreate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.firstOpen = false;
		activity.startActivity(new Intent(activity, CalendarGroupCreate.class));
	}
}
