package com.sollerix.birthday.activity;

import android.view.View;

/**
 * The header's back button.
 */
class LeftButtonListener implements View.OnClickListener {
	final FindWeiboFriend activity;

	LeftButtonListener(FindWeiboFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
