/*
 * Confirm-button handler that opens the calendar picker with the schedule's current calendar id
 * and name, under the same request code 9 that CalendarClickListener uses directly.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.coco.mvp.selectcalendar.SelectCalendarActivity;

class OpenCalendarSelectListener implements DialogInterface.OnClickListener {

	final CalendarClickListener owner;

	OpenCalendarSelectListener(CalendarClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Intent intent = new Intent(owner.fragment.getActivity(), SelectCalendarActivity.class);
		intent.putExtra("extra_selected_calendar_id", owner.fragment.schedule.getCalendarId());
		intent.putExtra("extra_selected_calendar_name", owner.fragment.calendarName);

		owner.fragment.startActivityForResult(intent, 9);
		// Clearing loaded makes later taps on the calendar row skip the warning dialog.
		owner.fragment.loaded = false;
	}

}
