package com.sollerix.coco.view.month;

/** A tap on the comment button of the header of the month view. */
public interface CommentClickListener {
	void onCommentClick(MonthView view);
}
