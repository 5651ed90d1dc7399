package com.sollerix.coco.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows, on the main thread, the slide that SlideTask moved the counter to (msg.arg1).
 */
class SlideHandler extends Handler {
	final SlideShowView view;

	SlideHandler(SlideShowView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.viewPager.setCurrentItem(msg.arg1);
	}
}
