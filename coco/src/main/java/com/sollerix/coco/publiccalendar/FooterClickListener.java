package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * The footer retries or continues the forward load.
 */
class FooterClickListener implements View.OnClickListener {
	final PublicActivity activity;

	FooterClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}
}
