/*
 * Empty dialog button handler, so pressing the button calls nothing on the activity or presenter.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	DialogDismissListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
