package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "coco.action.comment.refresh" (sent once a comment went out) loads the new comments into the
 * open list.
 */
class CommentRefreshReceiver extends BroadcastReceiver {
	final CalendarCommentActivity activity;

	CommentRefreshReceiver(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		new CommentRefreshTask(activity).run();
	}
}
