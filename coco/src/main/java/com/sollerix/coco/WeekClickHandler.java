package com.sollerix.coco;

import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.WeekListener;

import java.util.Calendar;

/** MonthActivity's week button selects the first day of the selected day's week. */
class WeekClickHandler implements WeekListener {
	final MonthActivity activity;

	WeekClickHandler(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeekClick(MonthView view, Calendar weekStart) {
		view.setSelected(weekStart);
	}
}
