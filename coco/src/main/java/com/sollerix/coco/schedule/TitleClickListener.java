package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.publiccalendar.PublicActivity;

/**
 * The calendar name opens the public calendar the schedule belongs to, with the background that
 * the opener passed in "bg".
 */
class TitleClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	TitleClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PublicActivity.class);
		intent.putExtra("id", activity.schedule.getCalendarId());
		intent.putExtra("title", activity.calendarName);
		intent.putExtra("bg", activity.getIntent().getStringExtra("bg"));
		activity.startActivity(intent);
	}
}
