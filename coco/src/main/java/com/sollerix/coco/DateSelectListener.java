package com.sollerix.coco;

import com.sollerix.coco.view.month.DateClickListener;
import com.sollerix.coco.view.month.MonthView;

import java.util.Calendar;

/**
 * A day tapped in CalendarEdit's month view becomes the selected day, as the view shows it.
 */
class DateSelectListener implements DateClickListener {
	final CalendarEdit activity;

	DateSelectListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onDateClick(MonthView view, Calendar date) {
		view.setSelected(date);
		view.refresh();
	}
}
