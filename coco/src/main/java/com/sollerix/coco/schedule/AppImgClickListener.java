package com.sollerix.coco.schedule;

import android.view.View;

/** The map button at the end of the place row does what a tap on the row does. */
class AppImgClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	AppImgClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new LocationRowClickListener(activity).onClick(v);
	}
}
