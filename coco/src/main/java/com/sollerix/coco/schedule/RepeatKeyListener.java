/*
 * Key listener for a ScheduleRepeatActivity dialog: on back, it resets selectedIndex to 0, sets
 * the no-repeat text and redraws the grid.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RepeatKeyListener implements DialogInterface.OnKeyListener {
	final ScheduleRepeatActivity activity;

	RepeatKeyListener(ScheduleRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.selectedIndex = 0;
			activity.repeatText.setText("不重复");
			((ScheduleRepeatActivity.RepeatAdapter) activity.repeatGrid.getAdapter()).notifyDataSetChanged();
		}
		// Returning false leaves the key unconsumed, so the dialog still runs its own back
		// handling.
		return false;
	}
}
