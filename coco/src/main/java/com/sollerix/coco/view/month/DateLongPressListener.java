package com.sollerix.coco.view.month;

import java.util.Calendar;

/** A long press on a day of the month view. */
public interface DateLongPressListener {
	void onDateLongPress(MonthView view, Calendar date);
}
