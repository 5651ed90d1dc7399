package com.sollerix.coco.schedule;

import android.view.View;

/** The title bar's back icon: steps back the way the page asked (its back url), or leaves. */
class CloseClickListener implements View.OnClickListener {
	final NewHuodongWebView activity;

	CloseClickListener(NewHuodongWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBackPress();
	}
}
