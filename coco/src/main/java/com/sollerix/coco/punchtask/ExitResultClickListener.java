/*
 * Closes the result screen by finishing PunchCardResultActivity when the bound view is tapped.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

class ExitResultClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;

	ExitResultClickListener(final PunchCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
