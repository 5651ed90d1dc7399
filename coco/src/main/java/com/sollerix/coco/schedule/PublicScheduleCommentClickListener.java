package com.sollerix.coco.schedule;

import android.view.View;

/** Opens the comment page of the public schedule, by its calendar id and uuid. */
class PublicScheduleCommentClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	PublicScheduleCommentClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentClickListener.openComments(activity, activity.schedule);
	}
}
