package com.sollerix.birthday.activity;

import android.view.View;

/**
 * The header's menu button loads the friend list again from the server.
 */
class RightButtonListener implements View.OnClickListener {
	final FindWeiboFriend activity;

	RightButtonListener(FindWeiboFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int weiboType = activity.getIntent().getIntExtra("weiboType", 1);
		new FriendLoadTask(activity, activity, weiboType).setCached(true).execute();
	}
}
