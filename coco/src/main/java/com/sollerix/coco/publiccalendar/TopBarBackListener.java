package com.sollerix.coco.publiccalendar;

import android.view.View;

class TopBarBackListener implements View.OnClickListener {
	final PublicActivity activity;

	TopBarBackListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
