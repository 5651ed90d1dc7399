package com.sollerix.coco.schedule;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * After each layout pass of the main layout, puts a shown image pager back to pagerHeight (half
 * the screen width) if the layout changed it.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PublicScheduleActivity activity;
	final ViewGroup mainLayout;

	LayoutChangeListener(PublicScheduleActivity activity, ViewGroup mainLayout) {
		this.activity = activity;
		this.mainLayout = mainLayout;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.imagePager == null || activity.imagePager.getLayoutParams() == null)
			return;
		ViewGroup.LayoutParams lp = activity.imagePager.getLayoutParams();
		if (lp.height != activity.pagerHeight) {
			lp.height = activity.pagerHeight;
			activity.imagePager.setLayoutParams(lp);
		}
	}
}
