package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * Scrolls the list back to its first row.
 */
class ToTopClickListener implements View.OnClickListener {
	final PublicActivity activity;

	ToTopClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eventList.setSelection(0);
		activity.topButton.setVisibility(View.INVISIBLE);
	}
}
