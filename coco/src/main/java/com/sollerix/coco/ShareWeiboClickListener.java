package com.sollerix.coco;

import android.view.View;

/**
 * Shares CalendarShare's text and picture to Sina Weibo.
 */
class ShareWeiboClickListener implements View.OnClickListener {
	final CalendarShare activity;

	ShareWeiboClickListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToWeibo();
	}
}
