package com.sollerix.coco;

import android.view.View;

/**
 * Left arrow of TheImportActivity: shows the previous entry.
 */
class LeftTabClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	LeftTabClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentIndex > 0) {
			activity.currentIndex--;
			activity.showItem(activity.currentIndex);
		}
	}
}
