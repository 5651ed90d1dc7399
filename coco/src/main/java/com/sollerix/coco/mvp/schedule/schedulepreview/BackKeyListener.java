package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final SchedulePreviewActivity activity;

	BackKeyListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes KEYCODE_BACK, so Back cannot dismiss the dialog.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
