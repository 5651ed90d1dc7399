package com.sollerix.coco.view.month;

import java.util.Calendar;

/** A tap on the year and month line of the month view; month is the month shown. */
public interface YearMonthClickListener {
	void onYearMonthClick(MonthView view, Calendar month);
}
