package com.sollerix.coco.template;

import android.view.View;

/**
 * Options panel, on to the next step: the template of the year and month line.
 */
class NextClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	NextClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showYnmPicker();
	}
}
