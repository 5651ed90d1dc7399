/*
 * Retry handler on the loading area: a tap starts the quote request again through loadTalk.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.view.View;

class LoadClickListener implements View.OnClickListener {

	private final EverydayWords activity;

	LoadClickListener(EverydayWords activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTalk();
	}

}
