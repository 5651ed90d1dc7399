package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * The create row and the empty page's button start creating a group.
 */
class CreateClickListener implements View.OnClickListener {
	final MyGroupActivity activity;

	CreateClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createGroup();
	}
}
