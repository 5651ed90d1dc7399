package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	final SchedulePreviewActivity activity;

	DialogBackKeyListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes KEYCODE_BACK, so Back cannot dismiss this dialog. Other keys pass through.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
