package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Save button of ScheduleLocation: returns the typed location under "location" and closes.
 */
class LocationSaveListener implements View.OnClickListener {
	final ScheduleLocation activity;

	LocationSaveListener(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("location", activity.searchInput.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
