package com.sollerix.coco.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told the local id once a followed public schedule is saved; redraws the public row. */
class FollowedRowHandler extends Handler {
	final PublicScheduleActivity activity;

	FollowedRowHandler(PublicScheduleActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing())
			activity.addPublicRow();
	}
}
