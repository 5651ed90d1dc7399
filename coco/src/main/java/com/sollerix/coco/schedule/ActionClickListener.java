package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.AlertDialogBuilder;

/**
 * The older preview's header: the bar goes back, edit opens the editor, delete asks first (a
 * repeating schedule asks which occurrences).
 */
class ActionClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	ActionClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.edit) {
			Intent intent = new Intent(activity, AllEdit.class);
			intent.putExtra("type", "schedule");
			intent.putExtra("id", activity.schedule.getId());
			activity.startActivity(intent);
		} else if (id == R.id.delete) {
			if (activity.schedule.getRepeatType() != 0) {
				activity.showConfirmDialog();
			} else {
				new AlertDialogBuilder(activity)
						.setTitle("确定删除此日程？")
						.setPositiveButton(R.string.ok, new DeleteWholeScheduleListener(activity))
						.setNegativeButton(R.string.cancel, null)
						.create().show();
			}
		} else {
			activity.finish();
		}
	}
}
