package com.sollerix.coco;

import android.view.View;

/**
 * Right arrow of TheImportActivity: shows the next entry.
 */
class RightTabClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	RightTabClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentIndex < activity.items.size() - 1) {
			activity.currentIndex++;
			activity.showItem(activity.currentIndex);
		}
	}
}
