package com.sollerix.coco;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.tasks.UnsubscribeTask;

/**
 * The quit button at the foot of CalendarEdit, after a confirmation: a followed public calendar
 * is left on the server (SubscribeResultCallback then drops it and closes the screen); any other
 * calendar is removed from the store with its schedules, as MyCalendarList deletes one. The screen
 * then closes, telling its caller the calendar is gone.
 */
class DeleteButtonClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	DeleteButtonClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle(CalendarEdit.isNormalCalendar(activity.calendar) ? R.string.quit_and_delete : R.string.quit_calendar)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						quit();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	final void quit() {
		long id = activity.cid;
		if (activity.calendar != null && activity.calendar.isPublic()) {
			new UnsubscribeTask(activity, true, new SubscribeResultCallback(activity)).execute(activity.subscribedId);
			return;
		}
		new CalendarDbHelper(activity).deleteCalendar(id);
		Intent data = new Intent();
		data.putExtra("id", id);
		data.putExtra("subbed", false);
		activity.setResult(CalendarEdit.RESULT_OK, data);
		activity.finish();
	}
}
