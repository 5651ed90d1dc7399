package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

/** The URL row of the older preview opens the schedule's URL in the web screen. */
class NoteClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	NoteClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HuodongWebView.class);
		intent.putExtra("url", activity.schedule.getUrl());
		activity.startActivity(intent);
	}
}
