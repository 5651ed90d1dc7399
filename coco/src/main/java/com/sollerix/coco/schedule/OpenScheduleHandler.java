package com.sollerix.coco.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told the event detail that FetchEventThread fetched; opens the event's schedule screen. */
class OpenScheduleHandler extends Handler {
	final NewHuodongWebView activity;

	OpenScheduleHandler(NewHuodongWebView activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.openHuodongSchedule((String) msg.obj);
	}
}
