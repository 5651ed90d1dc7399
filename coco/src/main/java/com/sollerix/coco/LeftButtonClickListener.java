package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's left button on NewMain: opens the left menu, or closes it when it is open (the
 * back key closes it through this button too).
 */
class LeftButtonClickListener implements View.OnClickListener {
	final NewMain activity;

	LeftButtonClickListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The "Right" calls of BidirSlidingLayout move the content to the right, showing the left menu.
		if (activity.slidingLayout.isLeftOpened()) {
			activity.slidingLayout.closeRight();
		} else {
			activity.slidingLayout.openRight();
		}
	}
}
