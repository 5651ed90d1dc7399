package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

/**
 * Opens the public calendar discover page, where calendars are followed.
 */
class AddFollowClickListener implements View.OnClickListener {
	final MyPublicActivity activity;

	AddFollowClickListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WebActivity.class));
	}
}
