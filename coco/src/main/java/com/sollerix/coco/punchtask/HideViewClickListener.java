/*
 * On tap, hides the activity's tip icon with View.GONE and passes false to setPunckShareGuide on
 * its tip helper.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final PunchTaskActivity activity;

	HideViewClickListener(PunchTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipIcon.setVisibility(View.GONE);
		activity.tipHelper.setPunckShareGuide(false);
	}
}
