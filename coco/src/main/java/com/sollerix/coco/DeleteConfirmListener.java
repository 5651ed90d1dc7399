/*
 * Keeps the index and position captured when the confirmation dialog was built, and passes both
 * unchanged to the activity's deleteCalendar once the user confirms.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Positive button of MyCalendarList.confirmDelete: deletes the calendar it was asked about.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final MyCalendarList activity;
	private final long index;
	private final int position;

	DeleteConfirmListener(MyCalendarList activity, long index, int position) {
		this.activity = activity;
		this.index = index;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is not checked, so this listener should only be attached to the
		// confirming button.
		activity.deleteCalendar(index, position);
	}
}
