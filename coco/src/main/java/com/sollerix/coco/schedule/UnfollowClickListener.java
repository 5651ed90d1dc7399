package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * The public schedule stands in the store already: a tap drops it (marks it deleted for the next
 * sync), tells the other screens and redraws the row.
 */
class UnfollowClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	UnfollowClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CalendarScheduleStore store = new CalendarScheduleStore(activity);
		Schedule stored = store.getScheduleByUuid(activity.schedule.getUuid());
		if (stored != null) {
			store.markScheduleDeleted(stored.getId());
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
		activity.addPublicRow();
	}
}
