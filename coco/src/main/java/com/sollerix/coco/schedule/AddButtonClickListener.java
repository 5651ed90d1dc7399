package com.sollerix.coco.schedule;

import android.view.View;

/**
 * The title bar's button: loads again the page that the screen was opened with (its "url" extra),
 * through the screen's own loading, which adds the request headers for that host.
 */
class AddButtonClickListener implements View.OnClickListener {
	final NewHuodongWebView activity;

	AddButtonClickListener(NewHuodongWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getIntent().getStringExtra("url");
		if (url != null)
			activity.loadPayUrl(activity.getWebView(), url);
	}
}
