/*
 * Runs when the import screen's reminder row is clicked and launches alarm selection for the
 * current item, unless that item is already imported.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * Reminder row of TheImportActivity: opens AlarmSelection with the flags (request 1).
 */
class AlarmClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	AlarmClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Items already imported are not edited from this row, so the click does nothing for them.
		if (activity.currentItem.isImported())
			return;
		Intent intent = new Intent(activity, AlarmSelection.class);
		// The activity's alarmFlags go out under the key "alarms", and the reply returns to the
		// activity's onActivityResult with request code 1.
		intent.putExtra("alarms", activity.alarmFlags);
		activity.startActivityForResult(intent, 1);
	}
}
