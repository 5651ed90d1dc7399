/*
 * Negative-button handler that ScheduleUrlBackListener gives its discard dialog; the click body is
 * empty, so the activity stays open.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class GroupScheduleCancelListener implements DialogInterface.OnClickListener {
	final ScheduleUrlBackListener owner;

	GroupScheduleCancelListener(ScheduleUrlBackListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
	}
}
