package com.sollerix.coco.publiccalendar;

/**
 * Unfollows the calendar a page asked for; on success its local copy goes too. The work is
 * UnfollowCallback's, with nothing more to run afterwards.
 */
class WebUnsubscribeCallback extends UnfollowCallback {

	WebUnsubscribeCallback(WebActivity activity, long id) {
		super(activity, id, null);
	}
}
