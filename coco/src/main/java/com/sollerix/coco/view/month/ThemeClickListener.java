package com.sollerix.coco.view.month;

/** A tap on the theme (setup) button of the header of the month view. */
public interface ThemeClickListener {
	void onThemeClick(MonthView view);
}
