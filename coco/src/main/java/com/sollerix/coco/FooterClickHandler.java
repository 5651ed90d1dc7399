package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.view.month.CalendarSetup;
import com.sollerix.coco.view.month.MonthView;

/**
 * MonthActivity's settings button opens the calendar's settings (CalendarEdit) at the day last
 * tapped, for request 2: RESULT_OK shows that day's month again, 5 (theme changed) rebuilds.
 */
class FooterClickHandler implements CalendarSetup {
	final MonthActivity activity;

	FooterClickHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetup(MonthView view) {
		Intent intent = new Intent(activity, CalendarEdit.class);
		intent.putExtra("cid", activity.calendarId);
		intent.putExtra("click_time", view.getClickTime().getTimeInMillis());
		activity.startActivityForResult(intent, 2);
	}
}
