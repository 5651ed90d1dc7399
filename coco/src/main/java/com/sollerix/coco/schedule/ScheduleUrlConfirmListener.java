/*
 * Returns the text from urlEdit in the "url" extra with RESULT_OK, then finishes the activity and
 * hides the keyboard.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ScheduleUrlConfirmListener implements View.OnClickListener {
	final ScheduleUrlActivity activity;

	ScheduleUrlConfirmListener(ScheduleUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// An empty field is still returned, as an empty string.
		intent.putExtra("url", activity.urlEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.hideKeyboard();
	}
}
