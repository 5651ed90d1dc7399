package com.sollerix.coco;

import android.view.View;
import android.widget.LinearLayout;

import com.sollerix.android.calendar365.calendar.CalendarDbHelper;

/**
 * The schedule reminder switch of a followed calendar in CalendarEdit: flips it and stores it in
 * the calendar row (schedule_alert).
 */
class RemindToggleListener implements View.OnClickListener {
	final CalendarEdit activity;
	final LinearLayout toggle;
	final CalendarDbHelper dbHelper;

	RemindToggleListener(CalendarEdit activity, LinearLayout toggle, CalendarDbHelper dbHelper) {
		this.activity = activity;
		this.toggle = toggle;
		this.dbHelper = dbHelper;
	}

	@Override
	public void onClick(View v) {
		activity.reminderOn = !activity.reminderOn;
		activity.calendar.setReminderOn(activity.reminderOn);
		activity.calendar.setSelected(activity.reminderOn);
		dbHelper.updateCalendar(activity.calendar);
		toggle.setBackgroundResource(activity.reminderOn ? R.drawable.push_on : R.drawable.push_off);
		activity.modified = true;
	}
}
