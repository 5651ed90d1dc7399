package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The message row of CalendarEdit opens the calendar's comment board.
 */
class MessageClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	MessageClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarCommentActivity.class);
		intent.putExtra("cid", activity.cid);
		activity.startActivity(intent);
	}
}
