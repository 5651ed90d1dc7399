package com.sollerix.coco;

/**
 * The outcome of CalendarCommentActivity's last comment request: the message to show when it
 * brought no list (no network, no access, bad data), null while none failed.
 */
class CommentStatus {
	final CalendarCommentActivity activity;
	String message;

	CommentStatus(CalendarCommentActivity activity) {
		this.activity = activity;
	}
}
