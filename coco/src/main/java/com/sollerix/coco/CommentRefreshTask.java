package com.sollerix.coco;

/**
 * Pulling the comment list down loads the comments written since the newest one shown, unless a
 * request is already running.
 */
class CommentRefreshTask implements Runnable {
	final CalendarCommentActivity activity;

	CommentRefreshTask(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.loading)
			new CommentLoadTask(activity).execute();
	}
}
