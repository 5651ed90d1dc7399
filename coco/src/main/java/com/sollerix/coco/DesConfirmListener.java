package com.sollerix.coco;

import android.content.DialogInterface;
import android.view.View;

import com.sollerix.coco.view.CustomDialog;

/**
 * Leave button of ScheduleDesEdit: closes at once when nothing was typed, otherwise asks first
 * whether to drop the edits.
 */
class DesConfirmListener implements View.OnClickListener {
	final ScheduleDesEdit activity;

	DesConfirmListener(ScheduleDesEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.textChanged) {
			activity.finish();
			return;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setMessage("本次编辑的内容将不保存");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
