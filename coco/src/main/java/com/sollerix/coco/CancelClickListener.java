package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

/**
 * The cancel button closes the screen with the result it has already set (RESULT_CANCELED in
 * CalendarName and template.IconSelector).
 */
public class CancelClickListener implements View.OnClickListener {
	final Activity activity;

	public CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
