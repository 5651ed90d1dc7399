package com.sollerix.coco;

import android.view.View;

/**
 * Back button of SearchCalendarOrSchedule's title bar.
 */
class SearchButtonListener implements View.OnClickListener {
	final SearchCalendarOrSchedule activity;

	SearchButtonListener(SearchCalendarOrSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
