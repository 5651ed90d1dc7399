package com.sollerix.coco.publiccalendar;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
	final PublicActivity activity;

	SubscribeClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.subscribe();
	}
}
