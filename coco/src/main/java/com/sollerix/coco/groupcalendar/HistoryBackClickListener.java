package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * The history screen's back button closes it.
 */
class HistoryBackClickListener implements View.OnClickListener {
	final GroupHistoryActivity activity;

	HistoryBackClickListener(GroupHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
