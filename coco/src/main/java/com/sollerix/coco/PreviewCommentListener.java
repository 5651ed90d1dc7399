package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.view.month.CommentClickListener;
import com.sollerix.coco.view.month.MonthView;

/** Preview's comment button opens the comments of the calendar shown. */
class PreviewCommentListener implements CommentClickListener {
	final Preview activity;

	PreviewCommentListener(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentClick(MonthView view) {
		Intent intent = new Intent(activity, CalendarCommentActivity.class);
		intent.putExtra("cid", activity.calendarId);
		activity.startActivity(intent);
	}
}
