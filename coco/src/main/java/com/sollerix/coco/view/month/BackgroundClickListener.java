package com.sollerix.coco.view.month;

/** A tap on the view outside the days, the title and the buttons of the month view. */
public interface BackgroundClickListener {
	void onBackgroundClick(MonthView view);
}
