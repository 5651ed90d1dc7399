package com.sollerix.coco.schedule;

import android.os.Message;

import com.sollerix.coco.utils.NetUtils;

/**
 * Fetches the detail of the event that the page named (the same request as HuodongWebView's
 * EventFetchThread) and hands the answer to the screen's handler.
 */
class FetchEventThread extends Thread {
	final NewHuodongWebView activity;
	private final int eventId;

	FetchEventThread(NewHuodongWebView activity, int eventId) {
		this.activity = activity;
		this.eventId = eventId;
	}

	@Override
	public void run() {
		try {
			String url = "https://api.calendar.example/event/detail.do?id=" + eventId;
			String data = NetUtils.httpGet(activity.getBaseContext(), url);
			Message msg = activity.handler.obtainMessage();
			msg.obj = data;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
