package com.sollerix.coco.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws ScheduleEditFragment's time row and title state on the main thread when told to.
 */
class ScheduleEditHandler extends Handler {
	final ScheduleEditFragment fragment;

	ScheduleEditHandler(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getView() == null) {
			return;
		}
		fragment.refreshDateViews();
		fragment.refreshState();
	}
}
