package com.sollerix.coco;

import com.sollerix.coco.entities.Comment;

import java.util.Comparator;

/**
 * Newest comment first, by id: the list's first item is then the one newer comments are asked
 * after, and its last the one older comments are asked before.
 */
class CommentComparator implements Comparator<Comment> {
	final CalendarCommentActivity activity;

	CommentComparator(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Comment a, Comment b) {
		return Integer.compare(b.getId(), a.getId());
	}
}
