package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Save button of the network address editor: returns the edited address as "location", with the
 * place name split off on entry joined back after an "@", and closes the editor.
 */
class LocationSaveListener implements View.OnClickListener {
	final ScheduleNetWorkLocationActivity activity;

	LocationSaveListener(ScheduleNetWorkLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		String location = activity.locationEdit.getText().toString();
		if (activity.placeName != null) {
			location = location + "@" + activity.placeName;
		}
		Intent intent = new Intent();
		intent.putExtra("location", location);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
