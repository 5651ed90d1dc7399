/*
 * Handler that takes each message's obj as a JSON string and passes it to openSchedulePreview on
 * the owning HuodongWebView.
 */
package com.sollerix.coco.schedule;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class HuodongWebMessageHandler extends Handler {
	final HuodongWebView view;

	HuodongWebMessageHandler(HuodongWebView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(@NonNull Message msg) {
		String json = (String) msg.obj;
		view.openSchedulePreview(json);
	}
}
