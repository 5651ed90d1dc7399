package com.sollerix.coco;

import android.view.View;

/**
 * In CalendarShare the save button is done sharing and goes on to Main with the shared schedule's id.
 */
class ShareSaveClickListener implements View.OnClickListener {
	final CalendarShare activity;

	ShareSaveClickListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMain();
	}
}
