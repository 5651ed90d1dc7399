package com.sollerix.coco;

import android.view.View;

/**
 * A click on the title brings the list back to its newest comment.
 */
class CommentTitleClickListener implements View.OnClickListener {
	final CalendarCommentActivity activity;

	CommentTitleClickListener(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.setSelection(0);
	}
}
