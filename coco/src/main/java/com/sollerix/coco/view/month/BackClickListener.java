package com.sollerix.coco.view.month;

/** A tap on the back arrow of the header of the month view. */
public interface BackClickListener {
	void onBackClick(MonthView view);
}
