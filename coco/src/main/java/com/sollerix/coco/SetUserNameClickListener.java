package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The "set your name" prompt of the comment list opens the nickname screen.
 */
class SetUserNameClickListener implements DialogInterface.OnClickListener {
	final CalendarCommentActivity activity;

	SetUserNameClickListener(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, NickActivity.class);
		activity.startActivity(intent);
	}
}
