package com.sollerix.coco;

import android.view.View;

/**
 * Close button of PushToolsWebView.
 */
class PushCloseListener implements View.OnClickListener {
	final PushToolsWebView activity;

	PushCloseListener(PushToolsWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
