package com.sollerix.coco;

/**
 * In CalendarShare the save button is done sharing and, like the back button, goes on to Main with
 * the shared schedule's id.
 */
class ShareSaveClickListener extends ShareBackClickListener {

	ShareSaveClickListener(CalendarShare activity) {
		super(activity);
	}
}
