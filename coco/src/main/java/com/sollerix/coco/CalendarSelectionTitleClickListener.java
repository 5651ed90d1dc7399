package com.sollerix.coco;

/**
 * A tap on the title leaves CalendarSelection without choosing, like the left button.
 */
class CalendarSelectionTitleClickListener extends CalendarSelectionButtonListener {

	CalendarSelectionTitleClickListener(CalendarSelection activity) {
		super(activity);
	}
}
