package com.sollerix.coco;

/**
 * Pulling the comment list up loads the comments older than the last one shown, unless a request
 * is already running.
 */
class CommentLoadMoreTask implements Runnable {
	final CalendarCommentActivity activity;

	CommentLoadMoreTask(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.loading)
			new CommentLoadTask(activity, true).execute();
	}
}
