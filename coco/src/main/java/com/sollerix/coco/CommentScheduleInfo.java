package com.sollerix.coco;

/**
 * What a comment row shows of the schedule the comment is on.
 */
class CommentScheduleInfo {
	final CalendarCommentActivity activity;
	String title;
	String timeText;
	String description;

	CommentScheduleInfo(CalendarCommentActivity activity) {
		this.activity = activity;
	}
}
