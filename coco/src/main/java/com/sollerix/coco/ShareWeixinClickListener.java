package com.sollerix.coco;

import android.view.View;

/**
 * Shares CalendarShare's text, with the app's share picture when there is one, to a WeChat chat.
 */
class ShareWeixinClickListener implements View.OnClickListener {
	final CalendarShare activity;

	ShareWeixinClickListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToWeixin(activity.shareText, false, ((CocoApp) activity.getApplication()).getShareBitmap());
	}
}
