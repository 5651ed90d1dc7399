package com.sollerix.coco;

import android.view.View;

/**
 * Shares CalendarShare's text, with the app's share picture when there is one, to WeChat Moments (the timeline).
 */
class ShareMomentsClickListener implements View.OnClickListener {
	final CalendarShare activity;

	ShareMomentsClickListener(CalendarShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToWeixin(activity.shareText, true, ((CocoApp) activity.getApplication()).getShareBitmap());
	}
}
