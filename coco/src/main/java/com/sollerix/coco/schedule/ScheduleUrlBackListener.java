/*
 * Back handler for ScheduleUrlActivity. If edited is set, it asks before discarding, with
 * GroupScheduleExitConfirmListener to leave and GroupScheduleCancelListener to stay. Otherwise it
 * finishes at once.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class ScheduleUrlBackListener implements View.OnClickListener {
	final ScheduleUrlActivity activity;

	ScheduleUrlBackListener(ScheduleUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first, so it goes away whether the dialog shows or the activity
		// closes.
		activity.hideKeyboard();
		if (activity.edited) {
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setTitle(R.string.tips);
			builder.setMessage("本次编辑的内容将不保存");
			builder.setPositiveButton("退出", new GroupScheduleExitConfirmListener(this));
			builder.setNegativeButton(R.string.cancel, new GroupScheduleCancelListener(this));
			builder.create().show();
		} else {
			activity.finish();
		}
	}
}
