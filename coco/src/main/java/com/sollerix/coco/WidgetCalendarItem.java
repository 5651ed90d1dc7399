package com.sollerix.coco;

/**
 * One calendar row of WidgetBackgroundSetup.
 */
class WidgetCalendarItem {
	final WidgetBackgroundSetup activity;
	long id;
	String title;

	WidgetCalendarItem(WidgetBackgroundSetup activity) {
		this.activity = activity;
	}
}
