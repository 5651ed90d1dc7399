package com.sollerix.coco.view.month;

/** A tap on a setup, settings, subscribe or mark button of the header of the month view. */
public interface CalendarSetup {
	void onSetup(MonthView view);
}
