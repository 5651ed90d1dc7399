package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;

/**
 * The finish button: the selected friends go back to the caller as "weiboFriends" with
 * RESULT_OK; with none selected the screen closes with the cancelled result it started with.
 */
class ConfirmClickListener implements View.OnClickListener {
	final FindWeiboFriend activity;

	ConfirmClickListener(FindWeiboFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.hasSelectedFriend()) {
			Intent data = new Intent();
			data.putStringArrayListExtra("weiboFriends", activity.getSelectedFriends());
			activity.setResult(FindWeiboFriend.RESULT_OK, data);
		}
		activity.finish();
	}
}
