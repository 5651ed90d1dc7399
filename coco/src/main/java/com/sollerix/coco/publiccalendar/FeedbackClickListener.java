package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.Feedback;

/**
 * Opens the feedback page to leave a message about this calendar.
 */
class FeedbackClickListener implements View.OnClickListener {
	final DetailActivity activity;

	FeedbackClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Feedback.class);
		intent.putExtra("cid", activity.details.getId());
		activity.startActivity(intent);
	}
}
