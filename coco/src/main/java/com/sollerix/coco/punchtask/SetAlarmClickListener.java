/*
 * On tap, opens PunchTaskSetAlarmAcitvity for the current task with its id and add_update_delete
 * set to 1. It uses request code 1, so the outcome returns to the result activity's
 * onActivityResult.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.view.View;

class SetAlarmClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;

	SetAlarmClickListener(PunchCardResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PunchTaskSetAlarmAcitvity.class);
		intent.putExtra("id", activity.task.getId());
		intent.putExtra("add_update_delete", 1);
		activity.startActivityForResult(intent, 1);
	}
}
