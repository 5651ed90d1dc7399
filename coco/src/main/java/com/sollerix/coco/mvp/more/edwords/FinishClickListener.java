/*
 * Back button handler that closes the quote screen by finishing the activity.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	private final EverydayWords activity;

	FinishClickListener(EverydayWords activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
