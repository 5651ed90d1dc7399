package com.sollerix.coco;

import android.view.View;

/**
 * Close button of RecommApp.
 */
class RecommCloseListener implements View.OnClickListener {
	final RecommApp activity;

	RecommCloseListener(RecommApp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
