package com.sollerix.coco.view.month;

import java.util.Calendar;

/** A tap on a day of the month view; clickTime of the view is that day. */
public interface DateClickListener {
	void onDateClick(MonthView view, Calendar date);
}
