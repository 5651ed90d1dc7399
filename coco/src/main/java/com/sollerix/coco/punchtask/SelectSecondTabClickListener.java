/*
 * On tap, moves the task screen's ViewPager to page 1, the second tab.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

class SelectSecondTabClickListener implements View.OnClickListener {
	final PunchTaskActivity activity;

	SelectSecondTabClickListener(PunchTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
