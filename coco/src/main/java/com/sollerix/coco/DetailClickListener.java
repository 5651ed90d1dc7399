package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.reminderfix.ReminderFixActivity;

/**
 * The reminder settings row of an own calendar in CalendarEdit opens the screen that checks the
 * system settings the calendar's reminders depend on.
 */
class DetailClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	DetailClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ReminderFixActivity.class));
	}
}
