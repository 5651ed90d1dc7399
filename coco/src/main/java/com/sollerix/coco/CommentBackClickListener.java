package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's back button closes the comment list.
 */
class CommentBackClickListener implements View.OnClickListener {
	final CalendarCommentActivity activity;

	CommentBackClickListener(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
