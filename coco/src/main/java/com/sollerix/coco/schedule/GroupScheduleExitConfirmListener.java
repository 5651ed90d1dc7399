/*
 * Positive-button handler for ScheduleUrlBackListener's discard dialog: it reaches the owner's
 * activity and finishes it, dropping the unsaved edits without setting a result here.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class GroupScheduleExitConfirmListener implements DialogInterface.OnClickListener {
	final ScheduleUrlBackListener owner;

	GroupScheduleExitConfirmListener(ScheduleUrlBackListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		owner.activity.finish();
	}
}
