package com.sollerix.coco;

import android.view.View;

/**
 * Bottom button of WeeklyCalendarRecommend: subscribes the selected calendars.
 */
class BottomButtonClickListener implements View.OnClickListener {
	final WeeklyCalendarRecommend activity;

	BottomButtonClickListener(WeeklyCalendarRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.subscribeSelected();
	}
}
