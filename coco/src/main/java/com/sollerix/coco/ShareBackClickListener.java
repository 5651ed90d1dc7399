package com.sollerix.coco;

import android.view.View;

/**
 * In CalendarShare the back button, like the back key, goes on to Main with the shared schedule's id.
 */
class ShareBackClickListener implements View.OnClickListener {
	final CalendarShare activity;

	ShareBackClickListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMain();
	}
}
