package com.sollerix.coco;

import android.view.View;

/**
 * End time row of TheImportActivity: shows the end picker; the picked time goes into the
 * schedule and the texts are redrawn.
 */
class EndTimeClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	EndTimeClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StartTimeClickListener.showPicker(activity, activity.endPicker);
	}
}
