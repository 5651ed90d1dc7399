package com.sollerix.coco;

import android.view.View;

/**
 * Top button of WeeklyCalendarRecommend: selects every recommendation when none is selected,
 * otherwise clears the selection.
 */
class TopButtonClickListener implements View.OnClickListener {
	final WeeklyCalendarRecommend activity;

	TopButtonClickListener(WeeklyCalendarRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean select = activity.allSelected;
		for (RecommendItem item : WeeklyCalendarRecommend.recommendItems) {
			item.selected = select;
		}
		activity.refreshButtons();
	}
}
