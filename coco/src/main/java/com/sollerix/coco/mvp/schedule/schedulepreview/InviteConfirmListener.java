package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class InviteConfirmListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	InviteConfirmListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Calls shareInvite on the presenter. The button index is ignored.
		this.activity.presenter.shareInvite();
	}
}
