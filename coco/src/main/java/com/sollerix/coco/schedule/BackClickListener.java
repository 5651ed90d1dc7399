package com.sollerix.coco.schedule;

import android.view.View;

/** The header's left button closes the public schedule screen. */
class BackClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	BackClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
