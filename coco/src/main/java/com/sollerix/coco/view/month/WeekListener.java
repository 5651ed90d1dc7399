package com.sollerix.coco.view.month;

import java.util.Calendar;

/** A tap on the week button of the month view; weekStart is the first day of the selected day's week. */
public interface WeekListener {
	void onWeekClick(MonthView view, Calendar weekStart);
}
