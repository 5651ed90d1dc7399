/*
 * Back-button handler for ScheduleRepeatActivity. If repeatChanged is set, it asks before leaving,
 * with RepeatDiscardExitListener and RepeatDiscardCancelListener as the buttons. Otherwise it
 * finishes at once with RESULT_CANCELED and no repeat extra.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class RepeatBackListener implements View.OnClickListener {
	final ScheduleRepeatActivity activity;

	RepeatBackListener(ScheduleRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.repeatChanged) {
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setTitle(R.string.tips);
			builder.setMessage("本次编辑的内容将不保存");
			builder.setPositiveButton("退出", new RepeatDiscardExitListener(this));
			builder.setNegativeButton(R.string.cancel, new RepeatDiscardCancelListener(this));
			builder.create().show();
		} else {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}
}
