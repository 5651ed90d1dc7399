/*
 * On tap, moves the task screen's ViewPager to page 0, the first tab.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

class SelectFirstTabClickListener implements View.OnClickListener {
	final PunchTaskActivity activity;

	SelectFirstTabClickListener(PunchTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
