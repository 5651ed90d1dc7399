package com.sollerix.coco.view.month;

/** A tap on the calendar's title, or on the title button of the month view. */
public interface TitleClickListener {
	void onTitleClick(MonthView view);
}
