package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * Tapping a day header goes back to today.
 */
class HeaderClickListener implements View.OnClickListener {
	final PublicActivity activity;

	HeaderClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetToToday();
	}
}
