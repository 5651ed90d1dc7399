/*
 * Confirms a delete from the preview by handing the presenter an index: the stored
 * selectedDeleteChoice when the dialog offered choice items, otherwise -1.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class DeleteChoiceConfirmListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;
	/**
	 * These are the choice items the dialog was built with, and null or an empty array both count
	 * as no choices.
	 */
	final String[] items;

	DeleteChoiceConfirmListener(SchedulePreviewActivity act, String[] arr) {
		activity = act;
		items = arr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without choice items selectedDeleteChoice has no meaning, so -1 is passed instead.
		if (this.items != null && this.items.length > 0) {
			this.activity.presenter.deleteByChoice(this.activity.selectedDeleteChoice);
		} else {
			this.activity.presenter.deleteByChoice(-1);
		}
	}
}
