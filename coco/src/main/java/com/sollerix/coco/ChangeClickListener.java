package com.sollerix.coco;

import android.view.View;

/**
 * The user's row of UserDetail: loads the user's current access level again.
 */
class ChangeClickListener implements View.OnClickListener {
	final UserDetail activity;

	ChangeClickListener(UserDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetail();
	}
}
