package com.sollerix.coco;

import android.view.View;

/**
 * Close button of SearchSchedule's title bar.
 */
class SearchBackClickListener implements View.OnClickListener {
	final SearchSchedule activity;

	SearchBackClickListener(SearchSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
