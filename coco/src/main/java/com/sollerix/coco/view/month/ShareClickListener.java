package com.sollerix.coco.view.month;

/** A tap on the share button of the header of the month view. */
public interface ShareClickListener {
	void onShareClick(MonthView view);
}
