package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * Share button of PushToolsWebView: sends the page's share text through the system chooser.
 */
class PushButtonListener implements View.OnClickListener {
	final PushToolsWebView activity;

	PushButtonListener(PushToolsWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.shareContent);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.a7f0802dd)));
	}
}
