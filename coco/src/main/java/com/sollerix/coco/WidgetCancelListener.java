package com.sollerix.coco;

import android.view.View;

/**
 * Cancel button of WidgetBackgroundSetup.
 */
class WidgetCancelListener implements View.OnClickListener {
	final WidgetBackgroundSetup activity;

	WidgetCancelListener(WidgetBackgroundSetup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
