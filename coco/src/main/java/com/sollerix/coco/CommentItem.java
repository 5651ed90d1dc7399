package com.sollerix.coco;

import com.sollerix.coco.entities.Comment;

/**
 * One row of the calendar's comment list: the comment, and for a comment on a schedule (type 1002)
 * the schedule's title, time and description.
 */
class CommentItem {
	final CalendarCommentActivity activity;
	Comment comment;
	CommentScheduleInfo scheduleInfo;

	CommentItem(CalendarCommentActivity activity) {
		this.activity = activity;
	}
}
