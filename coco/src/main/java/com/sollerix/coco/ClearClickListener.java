package com.sollerix.coco;

import android.view.View;

/**
 * Left title button of SearchCalendar: closes the search.
 */
class ClearClickListener implements View.OnClickListener {
	final SearchCalendar activity;

	ClearClickListener(SearchCalendar activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
