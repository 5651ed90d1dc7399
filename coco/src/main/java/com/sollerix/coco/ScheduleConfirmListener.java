package com.sollerix.coco;

import android.view.View;

/**
 * Confirm button of ScheduleEdit's title bar: closes the editor, asking first whether to drop the edits.
 */
class ScheduleConfirmListener implements View.OnClickListener {
	final ScheduleEdit activity;

	ScheduleConfirmListener(ScheduleEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getScheduleFragment().confirmExit();
	}
}
