package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Save button of ScheduleDesEdit: returns the text under "des" and closes.
 */
class DesSaveListener implements View.OnClickListener {
	final ScheduleDesEdit activity;

	DesSaveListener(ScheduleDesEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("des", activity.editor.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
