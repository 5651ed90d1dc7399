package com.sollerix.coco;

import android.view.View;

/**
 * Confirm button of Guide: does what the back key does there, writing the local calendar row
 * first and then submitting the selection.
 */
class ButtonClickListener implements View.OnClickListener {
	private final Guide guide;

	ButtonClickListener(Guide guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		guide.saveCalendarDb();
		guide.submitSelection();
	}
}
