package com.sollerix.coco;

import android.view.View;

/**
 * Clear mark of ScheduleLocation's search box.
 */
class LocationClearListener implements View.OnClickListener {
	final ScheduleLocation activity;

	LocationClearListener(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
