package com.sollerix.coco;

import android.view.View;

/**
 * Back button of ScheduleComment: closes without returning a comment.
 */
class CommentCancelListener implements View.OnClickListener {
	final ScheduleComment activity;

	CommentCancelListener(ScheduleComment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
