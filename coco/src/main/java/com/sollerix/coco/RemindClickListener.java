package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The comment row of a built-in calendar in CalendarEdit opens the calendar's comment board.
 */
class RemindClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	RemindClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarCommentActivity.class);
		intent.putExtra("cid", activity.cid);
		activity.startActivity(intent);
	}
}
