package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

/**
 * The cancel button closes the screen with the result it has already set (RESULT_CANCELED in
 * CalendarName).
 */
class CancelClickListener implements View.OnClickListener {
	final Activity activity;

	CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
